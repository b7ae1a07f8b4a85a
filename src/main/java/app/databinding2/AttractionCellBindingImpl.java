/*
 * Binds a layout that holds only one included layout, and passes pending checks, invalidation,
 * rebinding and the lifecycle owner on to that included binding. The mapping constructor links the
 * child and ends with invalidateAll(), which marks both bindings dirty. executeBindings() clears
 * this binding's flag and then runs the child's pending work.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public final class AttractionCellBindingImpl extends AttractionCellBaseBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside the view at slot 0, its binding lands at slot 1 of the mapped
        // array, and the last array gives its layout id.
        includes.setIncludes(0, new String[] {"attraction_cell"}, new int[] {1}, new int[] {2131558497});
    }
    /**
     * Starts at 0 and this constructor does not call invalidateAll(). So r() depends on cardContent until invalidateAll()
     * sets 0x2.
     */
    public long dirtyFlags;

    public AttractionCellBindingImpl(Object component, View root, ContentGroupBinding cardContent){
        super(component, root, cardContent);
    }

    /** Binds an inflated include_attraction_cell_grid: the attraction_cell include at slot 1, linked to this binding. */
    public AttractionCellBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Size 2 covers slot 0 for the root and slot 1 for the include; no id table is passed.
        this(component, root, mapBindings(component, root, 2, includes, null));
    }

    private AttractionCellBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        this(component, root, (ContentGroupBinding) views[1]);
        // Links the child so its rebind requests go through this binding.
        setContainedBinding((androidx.databinding.ViewDataBinding) views[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            dirtyFlags = 0;
        }
        executeBindingsOn(cardContent);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0) return true;
        }
        if (cardContent.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // 0x2 is bit 1, one past the single local field the base class registers.
            dirtyFlags = 0x2;
        }
        cardContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
