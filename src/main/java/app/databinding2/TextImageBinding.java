/*
 * Abstract data binding that holds a title, an icon and a subtitle, with no observed local fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TextImageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * The binding component comes last here but first in the call to the base class.
   */
  public TextImageBinding(View _root, ImageView iconImage, TextView titleText,
      TextView subtitleText, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }
}
