/*
 * Abstract binding holding only the binding of an included search box layout, with one observable
 * local field reserved in the base class.
 */
package app.databinding2;

import android.view.View;

public abstract class ToolbarIncludeBinding extends androidx.databinding.ViewDataBinding {

    public final SearchBoxLayoutBinding toolbarInclude;

    public ToolbarIncludeBinding(
            final Object bindingComponent,
            final View view,
            final SearchBoxLayoutBinding toolbarInclude
    ) {
        super(bindingComponent, view, 1);
        this.toolbarInclude = toolbarInclude;
    }
}
