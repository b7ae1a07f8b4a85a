package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class PersonalizationDetailsBinding3 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SectionHeaderBinding headerSection;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Two ImageViews and two TextViews alternate in the parameters, so a swapped pair still
   * compiles. super gets 1 for the nested headerSection.
   */
  public PersonalizationDetailsBinding3(Object _bindingComponent, View _root,
      SectionHeaderBinding headerSection, ImageView iconImage, TextView titleText,
      ImageView badgeImage, TextView subtitleText) {
    super(_bindingComponent, _root, 1);
    this.headerSection = headerSection;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
  }
}
