/*
 * Route box binding that owns three included text-row bindings, firstBox, secondBox and thirdBox,
 * and keeps them in step with its own dirty flag. invalidateAll, setLifecycleOwner,
 * hasPendingBindings and executeBindings each act on this object first and then on the boxes in
 * the order first, second, third.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

public final class RouteBoxBinding extends RouteBoxLayoutBinding {
  /**
   * Fourteen slots: the root at 0, the view holding the includes at 1, the three includes at 2 to
   * 4, and mapped views at 5 to 13.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public RouteBoxBinding(Object _bindingComponent, View _root, View accessibilityDetailRow,
      Button actionButton, TextRowBaseBinding firstBox, TextRowBaseBinding secondBox,
      TextRowBaseBinding thirdBox, View dividerView, LinearLayout buttonRow, View spacerView,
      View spaceFirst, ComposeView composeView, CardView cardView) {
    super(_bindingComponent, _root, accessibilityDetailRow, actionButton, firstBox, secondBox,
        thirdBox, dividerView, buttonRow, spacerView, spaceFirst, composeView, cardView);
  }

  /**
   * With three includes, the own flag is 1 << 3 = 8. Each box is flagged in turn before requestRebind().
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 8L;
    }
    super.firstBox.invalidateAll();
    super.secondBox.invalidateAll();
    super.thirdBox.invalidateAll();
    this.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    super.firstBox.setLifecycleOwner(owner);
    super.secondBox.setLifecycleOwner(owner);
    super.thirdBox.setLifecycleOwner(owner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if(this.mDirtyFlags != 0) {
          return true;
        }
    }
    // Each box is asked only if everything before it had no work; the first true ends the check.
    if(super.firstBox.hasPendingBindings()) {
      return true;
    }
    if(super.secondBox.hasPendingBindings()) {
      return true;
    }
    if(super.thirdBox.hasPendingBindings()) {
      return true;
    }
    return false;
  }

@Override
public boolean setVariable(int variableId, Object obj) {
  return true;
}

@Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
    // Each box runs its pending work now, after the own flag is cleared.
    super.firstBox.executePendingBindings();
    super.secondBox.executePendingBindings();
    super.thirdBox.executePendingBindings();
  }

  static {
    // The same layout is included three times inside the view at slot 1, filling slots 2, 3 and 4
    // in that order.
    INCLUDES.setIncludes(1, new String[]{"rout_box_stadium", "rout_box_stadium", "rout_box_stadium"}, new int[]{2, 3, 4}, new int[]{2131558840, 2131558840, 2131558840});
    VIEW_ID_MAP = new  SparseIntArray();
    VIEW_ID_MAP.put(2131362727, 5);
    VIEW_ID_MAP.put(2131363417, 6);
    VIEW_ID_MAP.put(2131361970, 7);
    VIEW_ID_MAP.put(2131363076, 8);
    VIEW_ID_MAP.put(2131363148, 9);
    VIEW_ID_MAP.put(2131363149, 10);
    VIEW_ID_MAP.put(2131363231, 11);
    VIEW_ID_MAP.put(2131361897, 12);
    VIEW_ID_MAP.put(2131362450, 13);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
