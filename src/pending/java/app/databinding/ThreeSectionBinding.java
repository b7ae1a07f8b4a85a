package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import M1.g_2;

public abstract class ThreeSectionBinding extends g_2 {

    public final RowBinding bottomSection;

    public final LinearLayout sectionContainer;

    public final RowBinding topSection;

    public final RowBinding middleSection;
    /**
     * Sections arrive top, middle, bottom, the order in which the subclass calls F(), r() and p()
     * on them.
     */
    public ThreeSectionBinding(Object _bindingComponent, View _root, RowBinding topSection,
            RowBinding middleSection, RowBinding bottomSection, LinearLayout sectionContainer) {
        super(_root, 3, _bindingComponent);
        this.topSection = topSection;
        this.middleSection = middleSection;
        this.bottomSection = bottomSection;
        this.sectionContainer = sectionContainer;
    }

}
