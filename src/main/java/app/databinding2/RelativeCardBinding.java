/*
 * View binding for a relative-layout root that holds a header binding, two text views and a
 * content layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;


public final class RelativeCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SearchBoxLayoutBinding headerBinding;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The arguments come in a different order from the fields: header, subtitle, title, then
   * content. Both texts are TextView, so swapping them still compiles and binds the wrong views.
   */
  public RelativeCardBinding(@NonNull RelativeLayout rootView, @NonNull SearchBoxLayoutBinding headerBinding,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  }
