/*
 * Holds the views of a map layout (map, marker icon, close button, overlay, location icon) for
 * data binding, with no bound values. The constructor maps the root's views into seven slots,
 * passes six of them to the superclass, tags the root with this binding and calls invalidateAll.
 * executeBindings only clears dirtyFlags, and setVariable and onFieldChange store nothing.
 */
package ui.binding;

import com.zendanex.itraffic.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mapbox.maps.MapView;

public final class MapLayoutBindingImpl extends MapLayoutBinding {

    /**
     * Gives the slot each mapped view lands in. No id maps to slot 5, so that slot is never read.
     */
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.mapView, 1);
        viewsWithIds.put(R.id.marker_icon, 2);
        viewsWithIds.put(R.id.close_button, 3);
        viewsWithIds.put(R.id.overlay_layout, 4);
        viewsWithIds.put(R.id.location_icon, 6);
    }

    /**
     * -1 sets every bit, and invalidateAll replaces it with 1 before the constructor returns.
     */
    public long dirtyFlags = -1;

    public MapLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private MapLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (MapView) bindings[1],
                (ImageView) bindings[3], (ImageView) bindings[6], (ConstraintLayout) bindings[4],
                (ImageView) bindings[2]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves dirtyFlags at 1, so hasPendingBindings is true until executeBindings sets it to
        // 0.
        invalidateAll();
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
        return true;
    }
}
