/*
 * Binds a sheet layout whose action bar is an included layout and whose other parts come from an
 * id table. The public view constructor maps a 16-slot array and hands the parts to the field
 * constructor. It then links the action bar, tags the root and calls invalidateAll(). The
 * remaining methods carry pending checks, invalidation, rebinding and the lifecycle owner down to
 * the action bar binding.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SheetContentBindingImpl extends SheetContentBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits inside slot 0 and its binding lands at slot 1; the id table fills slots
        // 2 to 15.
        includes.setIncludes(0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362724, 2);
        viewIndexes.put(2131362923, 3);
        viewIndexes.put(2131362632, 4);
        viewIndexes.put(2131362618, 5);
        viewIndexes.put(2131362631, 6);
        viewIndexes.put(2131362619, 7);
        viewIndexes.put(2131362630, 8);
        viewIndexes.put(2131362620, 9);
        viewIndexes.put(2131363349, 10);
        viewIndexes.put(2131362629, 11);
        viewIndexes.put(2131363345, 12);
        viewIndexes.put(2131362922, 13);
        viewIndexes.put(2131362005, 14);
        viewIndexes.put(2131362884, 15);
    }
    /**
     * Starts at 0. This constructor does not call invalidateAll(), so r() is false until invalidateAll() sets 0x2 or
     * actionBar reports true.
     */
    public long dirtyFlags;

    /**
     * Stores the parts only; the mapping constructor adds the linking and tagging steps.
     */
    public SheetContentBindingImpl(Object component, View root, SearchBoxLayoutBinding actionBar, ConstraintLayout contentLayout, View divider, ConstraintLayout footerLayout) {
        super(component, root, actionBar, contentLayout, divider, footerLayout);
    }

    /** Binds an inflated sheet_content: the action bar include at slot 1, the sheet at 14, the divider at 15, the root as footer. */
    public SheetContentBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 16, includes, viewIndexes));
    }

    private SheetContentBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
        this(component, root, (SearchBoxLayoutBinding) v[1], (ConstraintLayout) v[14], (View) v[15], (ConstraintLayout) v[0]);
        // Runs after this(...) so the actionBar field is already set; the child's rebind requests
        // then go through this binding.
        setContainedBinding(actionBar);
        // Clears the root's plain tag; setRootTag() then records this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            dirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0) return true;
        }
        if (actionBar.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // 0x2 is bit 1, one past the single local field SheetContentBinding registers.
            dirtyFlags = 0x2;
        }
        // actionBar is reset before requestRebind() runs on this binding.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The action bar gets the same owner, after the base class.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
