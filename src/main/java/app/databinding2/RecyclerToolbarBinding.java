/*
 * Concrete ListContentBinding with one component_action_bar include, built either from a ready
 * include and list or by mapping an inflated root into three slots. Only the mapping path links
 * the include as a contained binding, tags the root and invalidates; the direct path leaves that
 * to the caller. Once built, invalidateAll(), setLifecycleOwner(), executeBindings() and
 * hasPendingBindings() each handle the single 0x2 bit and then forward to toolbarInclude.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerToolbarBinding extends ListContentBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // Three slots: root at 0, the include at 1, and the one id-mapped view at 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(
                0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363082, 2);
    }

    /**
     * Flags start at 0 and this constructor does not call invalidateAll(), so nothing is pending until invalidateAll()
     * runs.
     */
    public RecyclerToolbarBinding(Object bindingComponent, View root, SearchBoxLayoutBinding toolbar, RecyclerView recyclerView) {
        super(bindingComponent, root, toolbar, recyclerView);
    }

    /** Binds an inflated list_content: the action bar include at slot 1, linked to this binding, and the list at slot 2. */
    public RecyclerToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private RecyclerToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // Delegates to the view-taking constructor for the fields, then finishes the setup here.
        this(bindingComponent, root, (SearchBoxLayoutBinding) views[1], (RecyclerView) views[2]);
        // There is no null check, so slot 1 must hold the include's binding.
        setContainedBinding(toolbarInclude);
        // The root is slot 0, so its mapping tag is cleared before setRootTag() stores this
        // binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // toolbarInclude is invalidated along with this binding, so a full refresh rebinds it too.
        toolbarInclude.invalidateAll();
            requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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

        if (toolbarInclude.hasPendingBindings()) {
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
