/*
 * Binds a CardView row with an icon, a title and a subtitle, checking that each view exists before
 * building the binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ItemRowBinding implements androidx.viewbinding.ViewBinding {
  public final CardView rootView;
  public final ImageView iconView;
  public final TextView titleView;
  public final TextView subtitleView;
  
  public ItemRowBinding(CardView rootView,ImageView iconView,TextView titleView,TextView subtitleView
  ) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
  
  public static ItemRowBinding bind(View root_) {
    int id;
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than with a missing-view message.
    CardView root = (CardView) root_;
    // Each step stores its id before searching, so a break leaves id on the first view that was
    // not found.
    base: {
      id = 2131362512;
      ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root_, 2131362512);
      if (iconView == null) break base;
      id = 2131362991;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root_, 2131362991);
      if (titleView == null) break base;
      id = 2131363138;
      TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root_, 2131363138);
      if (subtitleView == null) break base;
      return new ItemRowBinding(  root,  iconView, titleView, subtitleView);
    }
    // Example: if the icon is found but the title is not, the block is left with id set to the
    // title's id, and the message carries that id's resource name.
    String missingId = root_.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
  
  @Override
  public final View getRoot() {
    return rootView;
  }
}
