package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ItemButtonBindingBase extends M1.g_2 {
  public static final int sDefaultId = 0;
  public final Button button;
  public final TextView titleView;
  
  public ItemButtonBindingBase(Object bindingComponent, View root_, Button button,TextView titleView
       ) {
     // Passes 0 because there is no included binding. Both views are stored as given.
     super(root_, 0, bindingComponent);
    this.button = button;
    this.titleView = titleView;
  }
}
