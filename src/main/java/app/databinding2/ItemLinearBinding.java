/*
 * Binds a layout whose only mapped view is its LinearLayout root: one slot, no id table, no
 * includes and no variables.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

public final class ItemLinearBinding extends ItemLinearBindingBase {
  
  public long mDirtyFlags = -1;
  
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
  
  public ItemLinearBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root_) {
    super(root_, 0, bindingComponent);
    // Slot count 1 with null includes and a null id table, so mapBindings returns just the root in
    // slot 0.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root_, 1, null, null);
    ((LinearLayout) bindings[0]).setTag(null);
    // Tags the root only after its plain tag is cleared; invalidateAll then moves the flag from -1
    // to 1.
    setRootTag(root_);
    invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
