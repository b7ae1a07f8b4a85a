/*
 * Binds a card layout with a ConstraintLayout root through mapBindings and hands five of its views
 * to ItemCardBindingBase. The id table fills slots 1 to 8 of a 9-slot array, and the root sits in
 * slot 0. There are no variables or expressions, so a rebind only clears the dirty flag.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCardDetailBinding extends ItemCardBindingBase {
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Set to 1 by the constructor's closing invalidateAll and back to 0 by executeBindings; a
   * nonzero value counts as pending.
   */
  public long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362062, 1);
    sViewsWithIds.put(2131362088, 2);
    sViewsWithIds.put(2131362087, 3);
    sViewsWithIds.put(2131362855, 4);
    sViewsWithIds.put(2131362633, 5);
    sViewsWithIds.put(2131362634, 6);
    sViewsWithIds.put(2131362238, 7);
    sViewsWithIds.put(2131362247, 8);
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
  
  public ItemCardDetailBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root_) {
    // Nine slots: the root plus the eight ids in sViewsWithIds.
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 9, null, sViewsWithIds));
  }
  
  // The views have to be mapped before the base constructor receives them.
  private ItemCardDetailBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root_,
      Object[] bindings) {
    // Slots map to base fields as follows: 1 card, 3 divider, 7 title, 5 subtitle, 4 detail. A
    // view of the wrong type at any of these slots throws ClassCastException here.
    super(bindingComponent, root_, (CardView) bindings[1], (View) bindings[3], (TextView) bindings[7],
        (TextView) bindings[5], (TextView) bindings[4]);
    View view2 = (View) bindings[2];
    ImageView imageView8 = (ImageView) bindings[8];
    ImageView imageView6 = (ImageView) bindings[6];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
