package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

public final class RouteBoxBinding extends RouteBoxLayoutBinding {
  /**
   * Size 14 covers slots 0 to 13: three includes at 2 to 4 and mapped views at 5 to 13.
   */
  public static final M1.g_2.c_2 INCLUDES = new M1.g_2.c_2(14);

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
   * With three includes, the own flag is 1 << 3 = 8. Each box is flagged in turn before J().
   */
  @Override
  public void F() {
    synchronized(this) {
        this.mDirtyFlags = 8L;
    }
    super.firstBox.F();
    super.secondBox.F();
    super.thirdBox.F();
    this.J();
  }

  @Override
  public void K(androidx.lifecycle.r_2 owner) {
    super.K(owner);
    super.firstBox.K(owner);
    super.secondBox.K(owner);
    super.thirdBox.K(owner);
  }

  /**
   * Own flags are checked under the lock first. Then firstBox, secondBox and thirdBox are checked
   * outside it, and the first dirty one ends the check.
   */
  @Override
  public boolean r() {
    synchronized(this) {
        if(this.mDirtyFlags != 0) {
          return true;
        }
    }
    if(super.firstBox.r()) {
      return true;
    }
    if(super.secondBox.r()) {
      return true;
    }
    if(super.thirdBox.r()) {
      return true;
    }
    return false;
  }

@Override
public boolean M(Object obj) {
  return true;
}

@Override
  public void o() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
    super.firstBox.p();
    super.secondBox.p();
    super.thirdBox.p();
  }

  static {
    // The same layout is included three times. The three arrays are parallel, so element i of each
    // one describes the same box.
    INCLUDES.a(1, new String[]{"rout_box_stadium", "rout_box_stadium", "rout_box_stadium"}, new int[]{2, 3, 4}, new int[]{2131558840, 2131558840, 2131558840});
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
}
