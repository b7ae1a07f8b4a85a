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
   * Starts at 0 and the constructor never calls invalidateAll(), so r() stays false until invalidateAll() runs.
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
  
  /**
   * Reads the flag under the same lock that invalidateAll() and o() write it under.
   */
  @Override
  public final boolean hasPendingBindings() {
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

  /** Binds an inflated relative_image_text: the root layout, its image and text, found by id. */
  public ItemLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, (RelativeLayout) root, (ImageView) root.findViewById(com.zendanex.itraffic.R.id.imageView),
        (TextView) root.findViewById(com.zendanex.itraffic.R.id.textView));
      root.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
