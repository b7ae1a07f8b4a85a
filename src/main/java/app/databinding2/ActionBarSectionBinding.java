/*
 * Binding for a layout that includes component_action_bar and binds no data of its own, so its
 * only work is keeping that include in step. invalidateAll() sets its own dirty bit and forwards
 * to the include. executeBindings() clears the bit and then flushes the include.
 * hasPendingBindings() reports pending work on either side.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

public final class ActionBarSectionBinding extends ActionBarBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // Five slots: the root at 0, the include at 1, and the three id-mapped views at 2 to 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(
                0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362737, 2);
        VIEW_IDS.put(2131362724, 3);
        VIEW_IDS.put(2131361895, 4);
    }

    /**
     * Flags start at 0 and this constructor does not call invalidateAll(), so r() reports nothing pending
     * until invalidateAll() runs.
     */
    public ActionBarSectionBinding(Object bindingComponent, View root, SearchBoxLayoutBinding searchBox) {
        super(bindingComponent, root, searchBox);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // One bit, 0x2, marks this binding dirty; any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes a full refresh rebind the action bar too.
        includedBinding.invalidateAll();
            requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts every variable id and keeps nothing, so setting a variable never changes a view.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // batch executePendingBindings
        executeBindingsOn(includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
