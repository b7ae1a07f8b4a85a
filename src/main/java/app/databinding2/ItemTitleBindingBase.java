/*
 * Holds an included action-bar binding and three views for ScreenActionBarBinding. It passes 1 as
 * the ViewDataBinding local field count, where the plain item bases pass 0.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemTitleBindingBase extends androidx.databinding.ViewDataBinding {
  public final SearchBoxLayoutBinding actionBarBinding;
  public final TextView titleView;
  public final TextView subtitleView;
  public final ImageView iconView;
  
  public ItemTitleBindingBase(Object bindingComponent, View root_, SearchBoxLayoutBinding actionBarBinding,TextView titleView,TextView subtitleView,ImageView iconView
       ) {
     super(bindingComponent, root_, 1);
    this.actionBarBinding = actionBarBinding;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
  }
}
