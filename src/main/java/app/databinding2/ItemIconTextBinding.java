/*
 * Binds an icon and a title for ItemIconTextBindingBase in two ways. The four-argument constructor
 * takes views already found. The two-argument one looks them up by id, tags the root and marks the
 * binding dirty. No variables are bound, so a rebind only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemIconTextBinding extends ItemIconTextBindingBase {
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at 0 and the constructor never calls invalidateAll(), so r() stays false until invalidateAll() runs.
   */
  public long mDirtyFlags;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362512, 1);
    sViewsWithIds.put(2131362855, 2);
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
  
  /**
   * Only stores the views: there is no tagging and no invalidateAll, so the dirty flag stays 0 and
   * hasPendingBindings returns false until invalidateAll is called.
   */
  public ItemIconTextBinding(
      Object bindingComponent,
      View root_,
      ImageView iconView,
      TextView titleView) {
    super(bindingComponent, root_,  iconView, titleView);
  }

  /** Binds an inflated item_icon_text: its icon and title, found by id. */
  public ItemIconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // A view missing from the layout leaves its field null.
      this(bindingComponent, root, (ImageView) root.findViewById(com.zendanex.itraffic.R.id.iconView), (TextView) root.findViewById(com.zendanex.itraffic.R.id.titleView));
      root.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
