/*
 * Holds an included action-bar binding plus three text views, three RelativeLayout rows and three
 * RecyclerViews as final fields, each set once in the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScreenMultiListBindingBase extends androidx.databinding.ViewDataBinding {
  public final SearchBoxLayoutBinding actionBarBinding;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView detailView;
  public final RelativeLayout firstRow;
  public final RelativeLayout secondRow;
  public final RelativeLayout thirdRow;
  public final RecyclerView firstList;
  public final RecyclerView secondList;
  public final RecyclerView thirdList;
  
  public ScreenMultiListBindingBase(Object bindingComponent, View root_, SearchBoxLayoutBinding actionBarBinding,TextView titleView,TextView subtitleView,TextView detailView,RelativeLayout firstRow,RelativeLayout secondRow,RelativeLayout thirdRow,RecyclerView firstList,RecyclerView secondList,RecyclerView thirdList
       ) {
     // Reserves one local field slot, as do the other bases here that carry an included binding.
     super(bindingComponent, root_, 1);
    this.actionBarBinding = actionBarBinding;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
  }
}
