/*
 * Binding for the plain RelativeLayout form of the sheet. It registers no local fields, holds no
 * child binding, and only sets and clears one dirty bit around a scheduled rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeSheetLayoutBindingImpl extends RelativeSheetBinding  {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
        static {
        viewIndexes.put(2131363323, 1);
    }
    
    /**
     * Starts at 0. This constructor does not call invalidateAll(), so r() stays false until a bit is set.
     */
    public long dirtyFlags;

    public RelativeSheetLayoutBindingImpl(Object component, View root, RelativeLayout contentView) {
        super(component, root, contentView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // 0x1 is bit 0, since the RelativeLayout constructor registers no local fields.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        // Any variable id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
