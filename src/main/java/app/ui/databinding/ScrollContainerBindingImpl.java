/*
 * Binds a layout with several root views and keeps one pending flag. The public constructor maps
 * the bound views of all roots into a three-slot array before the superclass runs. The private
 * constructor then passes roots[0] as the main root, clears the tag of the view in slot 0, stores
 * this binding on every root and invalidates.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;

public final class ScrollContainerBindingImpl extends ScrollContainerBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
    }

    /**
     * Starts at -1, which is nonzero, so a rebind counts as pending from the start; the
     * constructor's invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1;

    public ScrollContainerBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapRoots(bindingComponent, roots));
    }

    private ScrollContainerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] mappedBindings) {
        // roots must hold at least one view, since roots[0] is read here.
        super(bindingComponent, roots[0], (androidx.constraintlayout.widget.ConstraintLayout) mappedBindings[2], (androidx.core.widget.NestedScrollView) mappedBindings[1]);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) mappedBindings[0]).setTag(null);
        for (View root : roots) {
            // Tags each root with this binding under the dataBinding id, so the binding can be
            // fetched from any of the roots.
            root.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }

    // Collects the three bound views of every root before the super constructor runs
    private static Object[] mapRoots(DataBindingComponent bindingComponent, View[] roots) {
        return ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, sViewsWithIds);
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
