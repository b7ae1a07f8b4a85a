/*
 * Abstract data binding for a search box bar that holds a container, an icon, a divider, a spacer,
 * a title and a nested card binding, and exposes the title and icon a second time under alias
 * fields. The static bind looks the binding up through DataBindingUtil for the
 * component_action_bar layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class SearchBoxLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeCardViewBinding searchBox;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView titleText;
  /** The toolbar's title and close icon under the names the stadium map reads. */
  public final TextView title;
  public final ImageView closeButton;

  public SearchBoxLayoutBinding(Object _bindingComponent, View _root,
      LinearLayout containerLayout, ImageView iconImage, View dividerView,
      RelativeCardViewBinding searchBox, View spacerView, TextView titleText) {
    // One observed local field is declared to the base class.
    super(_bindingComponent, _root, 1);
    this.containerLayout = containerLayout;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.searchBox = searchBox;
    this.spacerView = spacerView;
    this.titleText = titleText;
    this.title = titleText;
    this.closeButton = iconImage;
  }

  public static SearchBoxLayoutBinding bind(View view) {
    // The result is cast without a check, so a view bound to another binding type throws
    // ClassCastException.
    return (SearchBoxLayoutBinding) androidx.databinding.ViewDataBinding.bind(
        androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
        com.zendanex.itraffic.R.layout.component_action_bar);
  }
}
