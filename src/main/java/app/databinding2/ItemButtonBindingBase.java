package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ItemButtonBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  public final Button button;
  public final TextView titleView;
  
  public ItemButtonBindingBase(Object bindingComponent, View root_, Button button,TextView titleView
       ) {
     // Passes 0 because there is no included binding. Both views are stored as given.
     super(bindingComponent, root_, 0);
    this.button = button;
    this.titleView = titleView;
  }
}
