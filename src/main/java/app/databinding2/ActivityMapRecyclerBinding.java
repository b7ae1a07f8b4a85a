/*
 * Abstract data-binding holder for a screen that shows a title, a divider and a RecyclerView below
 * an included search box. Subclasses supply the binding logic, while this class only keeps the
 * views as final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMapRecyclerBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The included search box binding; its views are reached through it, not through this class.
   */
  public final SearchBoxLayoutBinding actionBarBinding;
  public final ConstraintLayout rootLayout;
  public final View divider;
  public final RecyclerView recyclerView;
  public final TextView titleView;
  
  public ActivityMapRecyclerBinding(Object bindingComponent, View root_, SearchBoxLayoutBinding actionBarBinding,ConstraintLayout rootLayout,View divider,RecyclerView recyclerView,TextView titleView
       ) {
     // Passes 1 for the included actionBarBinding. The fields are assigned after super(), so the
     // base constructor cannot see them.
     super(bindingComponent, root_, 1);
    this.actionBarBinding = actionBarBinding;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
