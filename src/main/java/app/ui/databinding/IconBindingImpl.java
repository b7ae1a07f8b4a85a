/*
 * Binding for the icon layout that binds no values and keeps only a pending flag: invalidateAll
 * sets dirtyFlags to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings
 * returns whether it is nonzero.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

public final class IconBindingImpl extends IconBinding {

    /**
     * Id-to-slot table with four entries, slots 1 through 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.icon_container_layout, 4);
    }

    public long dirtyFlags;

    public IconBindingImpl(Object bindingComponent, View root, android.widget.ImageView iconImage) {
        super(bindingComponent, root, iconImage);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // For example, right after this call hasPendingBindings returns true; after
            // executeBindings runs it returns false.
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
        return true;
    }
}
