/*
 * Binding for the linear container with no id table of its own. Its only state is dirtyFlags, set
 * to 1 by invalidateAll before a rebind is requested and reset to 0 by executeBindings.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearContainerBindingImpl extends LinearContainerBinding {

    public long dirtyFlags;

    public LinearContainerBindingImpl(Object bindingComponent, View root, LinearLayout linearLayout) {
        super(bindingComponent, root, linearLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes, so a flag set on another thread is seen
            // here.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
