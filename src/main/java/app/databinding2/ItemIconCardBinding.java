/*
 * Binds a CardView-rooted icon card through mapBindings: slot 0 holds the root and slots 1 to 3
 * hold three ImageViews found through the id table. There are no variables, so a rebind only
 * clears the dirty flag.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class ItemIconCardBinding extends ViewBindingBase {
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at -1. The constructor's closing invalidateAll() sets it to 1, so r() is true from construction
   * until o() runs.
   */
  public long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362592, 1);
    sViewsWithIds.put(2131362025, 2);
    sViewsWithIds.put(2131362018, 3);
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
  
  public ItemIconCardBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root_) {
    super(root_, 0, bindingComponent);
    // Four slots: the root plus the three ids in sViewsWithIds. Mapping runs after the super call
    // because the base constructor receives no views.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root_, 4, null, sViewsWithIds);
    ImageView imageView3 = (ImageView) bindings[3];
    ImageView imageView2 = (ImageView) bindings[2];
    ImageView imageView1 = (ImageView) bindings[1];
    ((CardView) bindings[0]).setTag(null);
    setRootTag(root_);
    // Runs after setRootTag so the binding is fully linked to its root before a rebind is
    // requested.
    invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
