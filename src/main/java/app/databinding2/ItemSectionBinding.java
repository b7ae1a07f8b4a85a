/*
 * Binds a section layout with a LinearLayout root, a title and a list, mapped through mapBindings
 * into three slots, and binds no variables.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSectionBinding extends ItemLabelBindingBase {
  /**
   * The title and list ids go to slots 1 and 2, which leaves slot 0 for the root.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at -1. The constructor's final invalidateAll() sets it to 1.
   */
  public long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363458, 1);
    sViewsWithIds.put(2131363081, 2);
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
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
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  public ItemSectionBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root_) {
    // Mapping happens after super because ItemLabelBindingBase takes no views; the local field
    // count is 0.
    super(root_, 0, bindingComponent);
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root_, 3, null, sViewsWithIds);
    // The casts throw ClassCastException if slot 2 is not a RecyclerView or slot 1 is not a
    // TextView.
    RecyclerView recyclerView = (RecyclerView) bindings[2];
    TextView titleView = (TextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
