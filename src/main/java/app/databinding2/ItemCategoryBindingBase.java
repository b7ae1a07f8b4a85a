/*
 * Declares a category tile binding with three final views, plus a category and a callbacks object
 * that subclasses store through the two abstract setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.twentyfour.TwentyFourCategoryCallbacks;

import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory;

public abstract class ItemCategoryBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  /**
   * Unlike the view fields, these are neither final nor set by the constructor, so they stay null
   * until something assigns them.
   */
  public TwentyFourCategoryCallbacks mHeaderData;
  public TwentyFourCategory mCategory;
  public final CardView cardView;
  public final ImageView iconView;
  public final TextView titleView;
  
  public ItemCategoryBindingBase(Object bindingComponent, View root_, CardView cardView,ImageView iconView,TextView titleView
       ) {
     super(bindingComponent, root_, 0);
    this.cardView = cardView;
    this.iconView = iconView;
    this.titleView = titleView;
  }
  
  public abstract void setCategory(TwentyFourCategory category);
  
  public abstract void setHeaderData(TwentyFourCategoryCallbacks headerData);
}
