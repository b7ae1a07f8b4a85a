/*
 * Passes its arguments to ViewDataBinding in component, root, field-count order and declares no
 * views.
 */
package app.databinding2;

import android.view.View;

public abstract class ItemLinearBindingBase extends androidx.databinding.ViewDataBinding {
  public ItemLinearBindingBase(View root_, int localFieldCount, Object bindingComponent
  ) {
     super(bindingComponent, root_, localFieldCount);
  }
}
