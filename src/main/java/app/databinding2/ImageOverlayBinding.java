/*
 * Binds a layout with one icon, stored through ImageHolderBinding. It keeps a dirty flag that
 * invalidateAll sets and executeBindings clears, with no view updates. The public two-argument
 * constructor maps three slots in one mapBindings pass, clears the root slot's tag, tags the root
 * with this binding and schedules the first bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

public final class ImageOverlayBinding extends ImageHolderBinding  {
    public static final SparseIntArray viewIds;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362724, 1);
        viewIds.put(2131362970, 2);
    }

    /**
     * Stores the icon only; no root tagging and no first invalidateAll happen here.
     */
    public ImageOverlayBinding(Object bindingComponent, View root, ImageView icon) {
        super(bindingComponent, root, icon);
    }

    /** Binds an inflated fragment_guidance_map: the map frame at slot 1, the icon at slot 2. */
    public ImageOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ImageOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The ImageView cast resolves this call to the public three-argument constructor, which
        // receives slot 2.
        this(bindingComponent, root, (ImageView) views[2]);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under the lock shared with hasPendingBindings and executeBindings;
            // requestRebind runs after the lock is released.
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
