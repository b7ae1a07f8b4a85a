/*
 * Keeps a dirty flag for a layout with nothing to bind. invalidateAll sets the flag to 1 and
 * requests a rebind, hasPendingBindings reads it under the same lock, and executeBindings clears
 * it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

public final class SixItemBinding extends LayoutBindingBase  {
    public static final SparseIntArray viewIds;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362738, 1);
        viewIds.put(2131363566, 2);
        viewIds.put(2131362282, 3);
        viewIds.put(2131363108, 4);
        viewIds.put(2131362007, 5);
        viewIds.put(2131362139, 6);
    }

    /**
     * Takes the view first and the component last, and LayoutBindingBase reorders them for
     * ViewDataBinding. It does not tag the root or schedule a bind.
     */
    public SixItemBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
