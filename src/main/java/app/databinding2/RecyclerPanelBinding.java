/*
 * Concrete ListPanelBinding for a three-slot layout: root at 0, the component_action_bar include
 * at 1 and the list at 2. The constructor maps them once, links the include as a contained
 * binding, clears the root slot's tag, marks the root and invalidates. Afterwards,
 * invalidateAll(), setLifecycleOwner(), executeBindings() and hasPendingBindings() each handle the
 * single 0x2 bit and then toolbarInclude.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding extends ListPanelBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(
                0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131361958, 2);
    }

    public RecyclerPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private RecyclerPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes toolbarInclude and slot 2 becomes listView.
        super(bindingComponent, root,
            (SearchBoxLayoutBinding) bindings[1],
            (RecyclerView) bindings[2]
        );
        // A missing include leaves its slot null, and linking is skipped.
        if (this.toolbarInclude != null) {
            // Routes the include's rebind requests through this binding, so both run in one pass.
            setContainedBinding(this.toolbarInclude);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // invalidateAll() runs last, after the back-reference, and replaces the all-ones initial flags with
        // 0x2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // A full refresh rebinds the action bar too.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner for any LiveData it observes.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Cleared before the include runs, so a later invalidation is kept.
            mDirtyFlags = 0L;
        }

        // batch executePendingBindings
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Example: with its own flag at 0 and the include pending, this still returns true.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
