package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views arrive already found through the constructor; sViewsWithIds is static and shared by every
 * instance.
 */
public final class ItemLocationBinding extends RelativeImageTextBase {
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at 0 and the constructor never calls F(), so r() stays false until F() runs.
   */
  public long mDirtyFlags;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362712, 1);
    sViewsWithIds.put(2131362711, 2);
    sViewsWithIds.put(2131363503, 3);
    sViewsWithIds.put(2131362723, 4);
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
  
  /**
   * Reads the flag under the same lock that F() and o() write it under.
   */
  @Override
  public final boolean r() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  public ItemLocationBinding(
      Object bindingComponent,
      View root_,
      RelativeLayout layout,
      ImageView iconView,
      TextView titleView) {
    super(bindingComponent, root_, layout, iconView, titleView);
  }
}
