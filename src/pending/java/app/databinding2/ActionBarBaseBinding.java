package app.databinding2;

import android.view.View;

/**
 * Base holding only the included action bar binding; it passes 1 to super.
 */
public abstract class ActionBarBaseBinding extends M1.g_2 {
    public final ActionBarBinding includedBinding;

    public ActionBarBaseBinding(Object bindingComponent, View root, ActionBarBinding includedBinding) {
        super(root, 1, bindingComponent);
        this.includedBinding = includedBinding;
    }
}
