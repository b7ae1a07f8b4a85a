package app.databinding2;

import android.view.View;
import android.widget.TextView;

/**
 * Holds one TextView and passes 0 to the superclass, since it has no includes.
 */
public abstract class SectionHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final TextView               headerText;

    public SectionHeaderBinding(
            final Object bindingComponent,
            final View view,
            final TextView headerText
    ) {
        super(bindingComponent, view, 0);
        this.headerText = headerText;
    }
}
