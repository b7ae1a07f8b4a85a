package app.databinding2;

import android.view.View;

public abstract class ToolbarIncludeBinding extends M1.g_2 {

    public final SearchBoxLayoutBinding toolbarInclude;

    public ToolbarIncludeBinding(
            final Object bindingComponent,
            final View view,
            final SearchBoxLayoutBinding toolbarInclude
    ) {
        // 1 matches the single included binding, toolbarInclude.
        super(view, 1, bindingComponent);
        this.toolbarInclude = toolbarInclude;
    }
}
