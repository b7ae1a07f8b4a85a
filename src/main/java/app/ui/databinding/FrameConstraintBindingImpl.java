/*
 * Binds the section_menu_action layout and tracks one pending-rebind flag. The public two-argument
 * constructor runs mapBindings over the root. The private constructor then picks the frame and
 * button row out of the slot array, tags the root with this binding and invalidates, so a binding
 * built this way starts with a rebind due.
 */
package app.ui.databinding;

import com.zendanex.itraffic.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameConstraintBindingImpl extends FrameConstraintBinding {

    /**
     * Slot table for mapBindings; slot 0 is left for the root, which is why the array below has 3
     * entries.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.menu_button_container, 2);
    }

    public long dirtyFlags;

    public FrameConstraintBindingImpl(Object bindingComponent, View root, android.widget.FrameLayout frameLayout, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, frameLayout, constraintLayout);
    }

    /** Binds an inflated section_menu_action: the root frame at slot 0, the button row at slot 2. */
    public FrameConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings must run before any constructor body, so it is called inside the this(...)
        // call and its array is passed along.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FrameConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        this(bindingComponent, root, (android.widget.FrameLayout) views[0], (ConstraintLayout) views[2]);
        // The plain tag is cleared, then setRootTag stores this binding on the root view.
        root.setTag(null);
        setRootTag(root);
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
