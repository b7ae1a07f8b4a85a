/*
 * Binds a layout whose root ConstraintLayout holds a zoomable PhotoView and an ImageView, both
 * found by id. The public constructor has mapBindings collect three slots, and the private one
 * passes the ImageView from slot 2 and then the PhotoView from slot 1 to the base. The binding has
 * no variables, so dirtyFlags is the only state, raised by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PhotoBinding extends PhotoBaseBinding {
    /**
     * View id to slot map; slot 0 is left for the root.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362967, 1);
        viewIdToIndex.put(2131362118, 2);
    }

    public PhotoBinding(final DataBindingComponent _bindingComponent, final View view) {
        this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 3, null, viewIdToIndex));
    }

    private PhotoBinding(final DataBindingComponent _bindingComponent, final View view, final Object[] array) {
        super(_bindingComponent, view, (ImageView) array[2], (PhotoView) array[1]);
        // Starts with all bits set; invalidateAll() then sets the flags to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, final Object object) {
        // Returns true for any id and stores nothing.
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
