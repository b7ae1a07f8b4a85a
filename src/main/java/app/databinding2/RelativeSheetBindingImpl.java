/*
 * Binds a layout whose content is one included item binding, stored in the base class's Object
 * field and cast back to ItemTextBindingBase where it is used. Construction maps the root with the
 * include table, links the child, tags the root and calls invalidateAll(). Later calls pass
 * pending checks, invalidation, rebinding and the lifecycle owner on to that child.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RelativeSheetBindingImpl extends RelativeSheetBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside slot 0 and its binding is stored at slot 1 of a two-slot array.
        includes.setIncludes(0, new String[] {"main_map_lower_sheet_item"}, new int[] {1}, new int[] {2131558675});
    }
    
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x2.
     */
    public long dirtyFlags = -1;

    public RelativeSheetBindingImpl(androidx.databinding.DataBindingComponent component, View root){
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, null));
    }

    // Receives the views mapped from the inflated layout; index 1 is the included item.
    private RelativeSheetBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views){
        super(component, root, (ItemTextBindingBase) views[1]);

        // The field is typed Object, so it is cast back before linking; the null check skips
        // linking when slot 1 held nothing.
        androidx.databinding.ViewDataBinding content = (ItemTextBindingBase) contentView;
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
        ((ItemTextBindingBase) contentView).executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0) return true;
        }
        if (((ItemTextBindingBase) contentView).hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // 0x2 is bit 1, one past the single local field this base constructor registers.
            dirtyFlags = 0x2;
        }
        ((ItemTextBindingBase) contentView).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ((ItemTextBindingBase) contentView).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
