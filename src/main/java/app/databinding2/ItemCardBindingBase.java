package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class ItemCardBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  public final CardView cardView;
  public final View divider;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView detailView;
  
  public ItemCardBindingBase(Object bindingComponent, View root_, CardView cardView,View divider,TextView titleView,TextView subtitleView,TextView detailView
       ) {
     // Passes 0 because there is no included binding. The views are stored exactly as passed, with
     // no null check.
     super(bindingComponent, root_, 0);
    this.cardView = cardView;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }
}
