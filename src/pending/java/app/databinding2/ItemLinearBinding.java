package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

public final class ItemLinearBinding extends ItemLinearBindingBase {
  
  public long mDirtyFlags = -1;
  
  @Override
  public final void F() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    J();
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
  }
  
  @Override
  public final boolean r() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  public ItemLinearBinding(
      M1.d_2 bindingComponent,
      View root_) {
    super(root_, 0, bindingComponent);
    // One slot, the root LinearLayout, with no includes and no id map. A root of another type
    // throws at the cast below.
    Object[] bindings = M1.g_2.I(bindingComponent, root_, 1, null, null);
    ((LinearLayout) bindings[0]).setTag(null);
    L(root_);
    F();
  }
}
