package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public final class AttractionCellBindingImpl extends AttractionCellBaseBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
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
        // cardContent gets the same owner, after the base call.
        cardContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
