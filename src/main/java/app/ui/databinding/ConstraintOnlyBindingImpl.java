/*
 * Binding over ConstraintBindingBase that tracks only whether a rebind is pending. Calls to
 * invalidateAll set dirtyFlags to 1 and request a rebind, and executeBindings sets it back to 0
 * without writing to any view. The flag is read and written only inside synchronized blocks.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import app.databinding2.ConstraintBindingBase;

import android.view.View;

public final class ConstraintOnlyBindingImpl extends ConstraintBindingBase {

    /**
     * Slots for mapBindings: icon_image at 1, title_text at 2.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
    }

    public long dirtyFlags;

    public ConstraintOnlyBindingImpl(Object bindingComponent, View root, androidx.constraintlayout.widget.ConstraintLayout constraintLayout) {
        super(bindingComponent, root, constraintLayout);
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
        // Returns true for any field and value without changing dirtyFlags.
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
        return true;
    }
}
