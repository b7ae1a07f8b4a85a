package app.databinding2;

import android.view.View;

/**
 * Base holding only the included action bar binding; it passes 1 to super.
 */
public abstract class ActionBarBaseBinding extends androidx.databinding.ViewDataBinding {
    public final SearchBoxLayoutBinding includedBinding;

    public ActionBarBaseBinding(Object bindingComponent, View root, SearchBoxLayoutBinding includedBinding) {
        super(bindingComponent, root, 1);
        this.includedBinding = includedBinding;
    }
}
