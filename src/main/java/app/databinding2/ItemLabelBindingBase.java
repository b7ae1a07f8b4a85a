package app.databinding2;

import android.view.View;

public abstract class ItemLabelBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  
  /**
   * Unlike its siblings, this base lets the caller choose localFieldCount instead of fixing it.
   */
  public ItemLabelBindingBase(View root_, int localFieldCount, Object bindingComponent
  ) {
     super(bindingComponent, root_, localFieldCount);
  }
}
