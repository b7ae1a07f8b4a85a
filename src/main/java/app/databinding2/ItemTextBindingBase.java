package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemTextBindingBase extends androidx.databinding.ViewDataBinding {
  public final ImageView iconView;
  public final TextView titleView;
  public final TextView subtitleView;
  
  /**
   * Takes root_ first and bindingComponent last, the reverse of most sibling bases. Callers must
   * keep this order.
   */
  public ItemTextBindingBase(View root_, ImageView iconView,TextView titleView,TextView subtitleView,Object bindingComponent
  ) {
     super(bindingComponent, root_, 0);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
