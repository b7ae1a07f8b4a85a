/*
 * Data binding for a layout whose only view is a button that is also the root. The two-argument
 * constructor finds the button in the inflated tree, tags the root and marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the object's lock:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of custom_menu_button: the layout is a single button, which is also the root.
 */
public final class CustomMenuButtonBinding extends ViewDataBinding {
    public final Button menuButton;
    public final View rootView;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;

    public CustomMenuButtonBinding(Object bindingComponent, View root, Button menuButton) {
        super(bindingComponent, root, 0);
        this.menuButton = menuButton;
        this.rootView = root;
    }

    /** Binds an inflated custom_menu_button, whose root is the button itself. */
    public CustomMenuButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects one bound view, and slot 0 holds the root button.
        this(bindingComponent, root, (Button) mapBindings(bindingComponent, root, 1, null, null)[0]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
