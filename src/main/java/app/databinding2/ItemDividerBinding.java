/*
 * Holds a divider row's RelativeLayout in two fields and returns rootView as the view-binding
 * root.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

public final class ItemDividerBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;
  public final RelativeLayout root;
  
  public ItemDividerBinding(RelativeLayout rootView,RelativeLayout root
  ) {
    this.rootView = rootView;
    this.root = root;
  }
  
  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
