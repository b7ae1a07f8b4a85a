package app.databinding2;

import android.view.View;
import android.widget.TextView;

public abstract class NestedHeaderBinding extends androidx.databinding.ViewDataBinding {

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
        super(bindingComponent, view, 1);
        this.headerInclude = headerInclude;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
