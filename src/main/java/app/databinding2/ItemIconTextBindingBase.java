/*
 * Holds an icon view and a title view as final fields for ItemIconTextBinding, with a local field
 * count of 0.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemIconTextBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  public final ImageView iconView;
  public final TextView titleView;
  
  public ItemIconTextBindingBase(Object bindingComponent, View root_, ImageView iconView,TextView titleView
       ) {
     super(bindingComponent, root_, 0);
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
