/*
 * View binding for a linear-layout screen that holds typed references to its rows, panels, labels
 * and images, plus two nested bindings: one for a divider header and one for a map preview. The
 * constructor stores each argument in its own field. It then points a second set of final fields
 * at some of the same objects, including one view taken from the map preview binding, so code can
 * reach a view under either name. getRoot returns the linear-layout root.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import display.MapPreviewBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

public final class ScreenContentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelEleven;

  @NonNull
  public final TextView labelFifteen;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFourteen;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSixteen;

  @NonNull
  public final TextView labelTen;

  @NonNull
  public final TextView labelThirteen;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwelve;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ItemDividerBinding includedHeader;

  @NonNull
  public final MapPreviewBinding mapView;

  @NonNull
  public final RelativeLayout panelFive;

  @NonNull
  public final RelativeLayout panelFour;

  @NonNull
  public final RelativeLayout panelOne;

  @NonNull
  public final RelativeLayout panelSeven;

  @NonNull
  public final RelativeLayout panelSix;

  @NonNull
  public final RelativeLayout panelThree;

  @NonNull
  public final RelativeLayout panelTwo;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout topRow;

  /** The same views under the names the event details listeners read. */
  public final LinearLayout content;
  public final TextView locationText;
  public final TextView descriptionLayout;
  public final TextView locationLayout;
  public final LinearLayout actionsLayout;
  public final ImageView subscribeIcon;
  public final TextView subscribeLabel;
  public final PercentRelativeLayout detailsCard;

  /**
   * The parameters are ordered differently from the fields. With sixteen TextView label
   * parameters, passing labels out of order still compiles: for example, labelTen's view given in
   * the labelEleven position also moves what locationText and locationLayout point to.
   */
  public ScreenContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topRow,
      @NonNull LinearLayout bottomRow, @NonNull ImageView imageView,
      @NonNull RelativeLayout headerLayout, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull TextView labelSix,
      @NonNull ItemDividerBinding includedHeader, @NonNull TextView labelSeven,
      @NonNull MapPreviewBinding mapView, @NonNull TextView labelEight, @NonNull TextView labelNine,
      @NonNull TextView labelTen, @NonNull RelativeLayout panelOne,
      @NonNull TextView labelEleven, @NonNull TextView labelTwelve,
      @NonNull TextView labelThirteen, @NonNull TextView labelFourteen,
      @NonNull RelativeLayout panelTwo, @NonNull TextView labelFifteen,
      @NonNull RelativeLayout panelThree, @NonNull ImageView logoImage,
      @NonNull RelativeLayout panelFour, @NonNull TextView labelSixteen,
      @NonNull RelativeLayout panelFive, @NonNull RelativeLayout panelSix,
      @NonNull RelativeLayout panelSeven) {
    this.rootView = rootView;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.imageView = imageView;
    this.headerLayout = headerLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.includedHeader = includedHeader;
    this.labelSeven = labelSeven;
    this.mapView = mapView;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.panelOne = panelOne;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
    this.labelThirteen = labelThirteen;
    this.labelFourteen = labelFourteen;
    this.panelTwo = panelTwo;
    this.labelFifteen = labelFifteen;
    this.panelThree = panelThree;
    this.logoImage = logoImage;
    this.panelFour = panelFour;
    this.labelSixteen = labelSixteen;
    this.panelFive = panelFive;
    this.panelSix = panelSix;
    this.panelSeven = panelSeven;
    // These assignments copy references, not views, so each pair of names reaches one view;
    // setting text through labelTen also changes what locationText shows.
    this.content = topRow;
    this.locationText = labelTen;
    // descriptionLayout and locationLayout hold TextView labels, not layout groups.
    this.descriptionLayout = labelFour;
    this.locationLayout = labelEleven;
    this.actionsLayout = bottomRow;
    this.subscribeIcon = logoImage;
    this.subscribeLabel = labelFifteen;
    // This reads the container field of the nested map preview binding, so a null mapView fails
    // with NullPointerException during construction, and any later reassignment of that field is
    // not reflected here.
    this.detailsCard = mapView.container;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
