/*
 * Holds the included attraction cell binding for ItemAttractionBinding under two field names that
 * always point to the same object.
 */
package app.databinding2;

import android.view.View;

public abstract class ItemAttractionBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  public final ContentGroupBinding attractionCellBinding;
  /** The included attraction cell under the name the attraction lists read. */
  public final ContentGroupBinding attractionCell;
  
  public ItemAttractionBindingBase(Object bindingComponent, View root_, ContentGroupBinding attractionCellBinding
  ) {
     // Passes 1 as the local field count, against 0 in the bases without an include.
     super(bindingComponent, root_, 1);
    this.attractionCellBinding = attractionCellBinding;
    this.attractionCell = attractionCellBinding;
  }
}
