/*
 * Binding on LayoutBindingBase that has no view fields of its own. It only tracks whether a rebind
 * is pending, through dirtyFlags, which is read and written under the instance lock.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import app.databinding2.LayoutBindingBase;

import android.view.View;

public final class IdOnlyBindingImpl extends LayoutBindingBase {

    /**
     * Four ids mapped to slots 1 through 4 for mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.item_container_layout, 4);
    }

    public long dirtyFlags;

    /**
     * Arguments pass to LayoutBindingBase in the same order: root first, then the local field
     * count, then the binding component.
     */
    public IdOnlyBindingImpl(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id by returning true but stores nothing.
        return true;
    }
}
