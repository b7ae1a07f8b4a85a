/*
 * Binds the holder layout's included item. The mapping constructor reads a two-slot array, links
 * the item binding when present, tags the root and calls invalidateAll(). The other methods set or
 * clear this binding's flag, and pass pending checks, invalidation, rebinding and the lifecycle
 * owner on to the item binding.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SheetItemHolderBindingImpl extends SheetItemHolderBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside slot 0 and its binding lands at slot 1 of the two-slot array.
        includes.setIncludes(0, new String[] {"main_map_lower_sheet_item"}, new int[] {1}, new int[] {2131558675});
    }
    
    /**
     * Every bit is set at first; invalidateAll() in the constructor replaces it with 0x2.
     */
    public long dirtyFlags = -1;

    public SheetItemHolderBindingImpl(androidx.databinding.DataBindingComponent component, View root){
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, null));
    }

    // Receives the views mapped from the inflated layout; index 1 is the included item.
    private SheetItemHolderBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views){
        super(component, root, (ItemTextBindingBase) views[1]);

        if (content != null){
            setContainedBinding(content);
        }
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            dirtyFlags = 0;
        }
        executeBindingsOn(content);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0) return true;
        }
        // True when either this binding's flag or the item binding reports pending work.
        if (content.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // 0x2 is bit 1, one past the single local field the base registers.
            dirtyFlags = 0x2;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
