package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public abstract class RelativeCardViewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  public RelativeCardViewBinding(Object _bindingComponent, View _root,
      RelativeLayout containerLayout, CardView cardView, TextView titleText) {
    // Passes 0 because this base holds only views. SearchBoxLayoutBinding keeps an instance of it
    // as its nested searchBox.
    super(_bindingComponent, _root, 0);
    this.containerLayout = containerLayout;
    this.cardView = cardView;
    this.titleText = titleText;
  }
}
