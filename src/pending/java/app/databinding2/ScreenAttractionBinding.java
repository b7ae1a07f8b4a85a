package app.databinding2;

import android.view.View;

public final class ScreenAttractionBinding extends ScreenAttractionBindingBase {
  public static final M1.g_2.c_2 sIncludes;
  
  public long mDirtyFlags;
  
  static {
    // Two slots: the root at 0 and one attraction_cell include at 1.
    sIncludes = new M1.g_2.c_2(2);
    sIncludes.a(0, new String[] {"attraction_cell"}, new int[] {1}, new int[] {2131558497});
  }
  
  /**
   * Uses 2 rather than 1, and marks the included binding dirty before calling J().
   */
  @Override
  public final void F() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    attractionCellBinding.F();
    J();
  }
  
  @Override
  public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
    super.K(lifecycleOwner);
    attractionCellBinding.K(lifecycleOwner);
  }
  
  @Override
  public final boolean M(Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
  
  @Override
  public final void o() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    attractionCellBinding.p();
  }
  
  /**
   * Dirty if either this binding or its included binding is.
   */
  @Override
  public final boolean r() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (attractionCellBinding.r()) {
      return true;
    }
    return false;
  }
  
  public ScreenAttractionBinding(
      Object bindingComponent,
      View root_,
      ContentGroupBinding attractionCellBinding) {
    super(bindingComponent, root_,  attractionCellBinding);
  }
}
