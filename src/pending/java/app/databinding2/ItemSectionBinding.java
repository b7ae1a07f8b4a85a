package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSectionBinding extends ItemLabelBindingBase {
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at -1. The constructor's final F() sets it to 1.
   */
  public long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363458, 1);
    sViewsWithIds.put(2131363081, 2);
  }
  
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
  
  public ItemSectionBinding(
      M1.d_2 bindingComponent,
      View root_) {
    super(root_, 0, bindingComponent);
    // Three slots: 0 is the root LinearLayout, 1 is the title and 2 is the RecyclerView, per
    // sViewsWithIds.
    Object[] bindings = M1.g_2.I(bindingComponent, root_, 3, null, sViewsWithIds);
    RecyclerView recyclerView = (RecyclerView) bindings[2];
    TextView titleView = (TextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    L(root_);
    F();
  }
}
