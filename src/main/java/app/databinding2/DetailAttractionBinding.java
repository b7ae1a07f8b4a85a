/*
 * Binds a layout whose slot 0 is the root and whose slot 1 is an included attraction cell, and
 * drives that include's rebinds from its own. Building from a root view maps both slots, links the
 * include to this binding, tags the root and marks everything dirty. invalidateAll and
 * executeBindings pass their work on to the include, and hasPendingBindings counts pending work in
 * either binding.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public final class DetailAttractionBinding extends AttractionIncludeBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Guarded by this object's lock: invalidateAll sets it to 2 and executeBindings sets it to 0,
   * and any nonzero value counts as pending.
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
    // Marking the include dirty means the executeBindingsOn call in executeBindings finds work to
    // run there.
    attractionCellBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
      // Flags are cleared before the include runs, so an invalidateAll that arrives meanwhile
      // leaves the binding pending again and is not lost.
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
  
  public DetailAttractionBinding(
      Object bindingComponent,
      View root_,
      ContentGroupBinding attractionCellBinding) {
    super(bindingComponent, root_,  attractionCellBinding);
  }

  /** Binds an inflated item_attraction_card: the attraction_cell include at slot 1, linked to this binding. */
  public DetailAttractionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 2-slot array: slot 0 is the root and slot 1 is the attraction_cell
    // include named in sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private DetailAttractionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
    this(bindingComponent, root, (ContentGroupBinding) views[1]);
    // Linking comes before invalidateAll: once linked, the include's rebind requests are forwarded
    // to this binding.
    setContainedBinding((androidx.databinding.ViewDataBinding) views[1]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
