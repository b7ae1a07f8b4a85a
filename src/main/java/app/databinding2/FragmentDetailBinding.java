/*
 * Binds a 19-slot layout with no includes and no variables: slot 0 is a ConstraintLayout root and
 * slots 1 to 18 are views found through the id table. The public constructor maps the views. The
 * private one hands thirteen of them to FrameLayoutBindingBase in a fixed order, then tags the
 * root and marks the binding dirty. A rebind only clears the dirty flag, since no expression runs.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentDetailBinding extends FrameLayoutBindingBase {
  /**
   * Maps each view id to its slot in the mapBindings array; slots run from 1 to 18 with none
   * repeated, which leaves slot 0 for the root.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Any nonzero value means pending. Construction ends with invalidateAll, which replaces -1 with
   * 1, and executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361951, 1);
    sViewsWithIds.put(2131362738, 2);
    sViewsWithIds.put(2131363489, 3);
    sViewsWithIds.put(2131362282, 4);
    sViewsWithIds.put(2131362903, 5);
    sViewsWithIds.put(2131362908, 6);
    sViewsWithIds.put(2131362901, 7);
    sViewsWithIds.put(2131362909, 8);
    sViewsWithIds.put(2131362915, 9);
    sViewsWithIds.put(2131362907, 10);
    sViewsWithIds.put(2131362902, 11);
    sViewsWithIds.put(2131362118, 12);
    sViewsWithIds.put(2131363283, 13);
    sViewsWithIds.put(2131363284, 14);
    sViewsWithIds.put(2131363285, 15);
    sViewsWithIds.put(2131362389, 16);
    sViewsWithIds.put(2131362250, 17);
    sViewsWithIds.put(2131362238, 18);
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
  
  public FragmentDetailBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root_) {
    // The slot count of 19 is one more than the highest slot in sViewsWithIds, 18, so every mapped
    // view has a place in the array.
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 19, null, sViewsWithIds));
  }
  
  // The views have to be mapped before the base constructor receives them.
  private FragmentDetailBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root_,
      Object[] bindings) {
    // Argument order must match FrameLayoutBindingBase's parameters. Each cast throws
    // ClassCastException if the view at that slot has another type.
    super(bindingComponent, root_, (FrameLayout) bindings[1], (ImageView) bindings[12], (TextView) bindings[18],
        (View) bindings[4], (FrameLayout) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[10],
        (View) bindings[6], (ImageView) bindings[8], (TextView) bindings[9], (ConstraintLayout) bindings[13],
        (ImageView) bindings[14], (TextView) bindings[15]);
    View view17 = (View) bindings[17];
    View view16 = (View) bindings[16];
    View view7 = (View) bindings[7];
    View view11 = (View) bindings[11];
    FrameLayout layout3 = (FrameLayout) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // setRootTag(root_) and invalidateAll() come last, once every slot has been read and cast.
    setRootTag(root_);
    invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
