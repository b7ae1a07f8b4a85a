package app.databinding2;

import android.view.View;

/**
 * Base holding only the included action bar binding; it passes 1 to super.
 */
public abstract class ActionBarBaseBinding extends androidx.databinding.ViewDataBinding {
    public final ActionBarBinding includedBinding;

    public ActionBarBaseBinding(Object bindingComponent, View root, ActionBarBinding includedBinding) {
        super(bindingComponent, root, 1);
        this.includedBinding = includedBinding;
    }
}
