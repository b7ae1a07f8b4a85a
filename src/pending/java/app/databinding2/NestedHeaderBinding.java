package app.databinding2;

import android.view.View;
import android.widget.TextView;

public abstract class NestedHeaderBinding extends M1.g_2 {

    public final SectionHeaderBinding   headerInclude;

    public final TextView               subtitleView;

    public final TextView               titleView;

    /**
     * Parameters put headerInclude first, then titleView and subtitleView.
     */
    public NestedHeaderBinding(
            final Object bindingComponent,
            final View view,
            final SectionHeaderBinding headerInclude,
            final TextView titleView,
            final TextView subtitleView
    ) {
        // 1 matches the single included binding, headerInclude.
        super(view, 1, bindingComponent);
        this.headerInclude = headerInclude;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
