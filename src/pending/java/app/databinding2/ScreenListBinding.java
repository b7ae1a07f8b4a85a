package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ScreenListBinding extends ScreenBindingBase2 {
  public static final M1.g_2.c_2 sIncludes;
  
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1;
  
  static {
    // Seven slots: 0 is the root ConstraintLayout, 1 is the included component_action_bar, and 2
    // to 6 follow sViewsWithIds. This count must match the 7 passed to I() below.
    sIncludes = new M1.g_2.c_2(7);
    sIncludes.a(0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362724, 2);
    sViewsWithIds.put(2131363024, 3);
    sViewsWithIds.put(2131363019, 4);
    sViewsWithIds.put(2131362005, 5);
    sViewsWithIds.put(2131362884, 6);
  }
  
  /**
   * Uses 2 rather than 1, and marks actionBarBinding dirty too.
   */
  @Override
  public final void F() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    actionBarBinding.F();
    J();
  }
  
  @Override
  public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
    super.K(lifecycleOwner);
    actionBarBinding.K(lifecycleOwner);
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
    actionBarBinding.p();
  }
  
  @Override
  public final boolean r() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (actionBarBinding.r()) {
      return true;
    }
    return false;
  }
  
  public ScreenListBinding(
      M1.d_2 bindingComponent,
      View root_) {
    this(bindingComponent, root_, M1.g_2.I(bindingComponent, root_, 7, sIncludes, sViewsWithIds));
  }
  
  // The views have to be mapped before the base constructor receives them.
  private ScreenListBinding(
      M1.d_2 bindingComponent,
      View root_,
      Object[] bindings) {
    // Slot 1 fills actionBarBinding. The rest follow the base parameters out of slot order: slot 5
    // is rootLayout and slot 3 is titleView.
    super( bindingComponent,  root_, (SearchBoxLayoutBinding) bindings[1], (ConstraintLayout) bindings[5],
        (View) bindings[6], (RecyclerView) bindings[4], (TextView) bindings[3]);
    FrameLayout container = (FrameLayout) bindings[2];
    // The included action bar binding reports to this binding.
    M1.g_2 includedBinding = this.actionBarBinding;
    if (includedBinding != null) {
      includedBinding.k = this;
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    L(root_);
    F();
  }
}
