/*
 * Binds a layout whose ConstraintLayout root holds one main_map_lower_sheet_item include, mapped
 * in a single mapBindings pass and kept as the inherited content field. invalidateAll,
 * hasPendingBindings and executeBindings update this binding's own dirtyFlags under its lock and
 * then forward to content. setLifecycleOwner hands the owner to content as well.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class MapLowerSheetItemBinding extends SheetHolderBaseBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;
    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
        // Slot 0, the root, contains this include, whose binding is stored at slot 1.
        includes.setIncludes(0, new String[]{"main_map_lower_sheet_item"}, new int[]{1}, new int[]{2131558675});
    }

    public MapLowerSheetItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, null));
    }

    // Takes the views that were mapped once by the public constructor.
    private MapLowerSheetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ItemTextBindingBase) bindings[1]);
        this.dirtyFlags = -1L;
        if (this.content != null) {
            // Links the include to this binding so the include's rebind requests are routed here.
            setContainedBinding(this.content);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 above with 2 and schedules the first bind, which also invalidates the
        // include.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        this.content.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0; the include is asked outside the lock.
        return this.content.hasPendingBindings();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.content.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(this.content);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
