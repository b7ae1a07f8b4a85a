package app.databinding2;

import android.view.View;

public abstract class ItemLinearBindingBase extends M1.g_2 {
  /**
   * Passes localFieldCount through unchanged and holds no view fields.
   */
  public ItemLinearBindingBase(View root_, int localFieldCount, Object bindingComponent
  ) {
     super(root_, localFieldCount, bindingComponent);
  }
}
