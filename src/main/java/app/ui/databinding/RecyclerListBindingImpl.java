/*
 * RecyclerView binding with one pending flag: invalidateAll sets dirtyFlags to 1 and requests a
 * rebind, executeBindings resets it to 0 without writing to the list, and hasPendingBindings reads
 * it, all while holding this instance's lock.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

public final class RecyclerListBindingImpl extends RecyclerListBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // recycler_view at slot 1 for mapBindings.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public long dirtyFlags;

    public RecyclerListBindingImpl(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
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
        // Returns true for any change and leaves dirtyFlags unchanged.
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; nothing is stored.
        return true;
    }
}
