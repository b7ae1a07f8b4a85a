/*
 * Binds a layout holding one included attraction cell, and forwards invalidation, the lifecycle
 * owner and execution to that include. Its only constructor goes straight to the base, so nothing
 * here maps views, links the include, tags the root or marks the binding dirty.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public final class ItemAttractionBinding extends ItemAttractionBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Starts at 0 and the constructor leaves it there, so hasPendingBindings reflects only the
   * include until invalidateAll sets this to 2.
   */
  public long mDirtyFlags;
  
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"attraction_cell"}, new int[] {1}, new int[] {2131558497});
  }
  
  /**
   * Uses 2 rather than 1, and marks the included binding dirty before calling requestRebind().
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    attractionCellBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The include gets the same owner once the base has stored it.
    super.setLifecycleOwner(lifecycleOwner);
    attractionCellBinding.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
  
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(attractionCellBinding);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (attractionCellBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  public ItemAttractionBinding(
      Object bindingComponent,
      View root_,
      ContentGroupBinding attractionCellBinding) {
    super(bindingComponent, root_,  attractionCellBinding);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
