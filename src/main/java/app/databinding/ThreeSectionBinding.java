package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeSectionBinding extends ViewDataBinding {

    public final RowBinding bottomSection;

    public final LinearLayout sectionContainer;

    public final RowBinding topSection;

    public final RowBinding middleSection;
    /**
     * Sections arrive top, middle, bottom, the order in which the subclass calls invalidateAll(), r() and p()
     * on them.
     */
    public ThreeSectionBinding(Object _bindingComponent, View _root, RowBinding topSection,
            RowBinding middleSection, RowBinding bottomSection, LinearLayout sectionContainer) {
        super(_bindingComponent, _root, 3);
        this.topSection = topSection;
        this.middleSection = middleSection;
        this.bottomSection = bottomSection;
        this.sectionContainer = sectionContainer;
    }

}
