/*
 * Binding for a single ImageButton layout that binds no values. Its state is one flag, set to 1 by
 * invalidateAll, cleared by executeBindings and checked by hasPendingBindings, always under the
 * instance lock.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

public final class ImageButtonBindingImpl extends ImageButtonBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // image_button sits at slot 1 for mapBindings.
        sViewsWithIds.put(R.id.image_button, 1);
    }

    public long dirtyFlags;

    public ImageButtonBindingImpl(Object bindingComponent, View root, android.widget.ImageButton imageButton) {
        super(bindingComponent, root, imageButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the synchronized block, after the flag is already set.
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
