package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import app.map.items.MapSearchCategory;
import app.ui.list.HeaderData;

public abstract class ItemHeaderBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  public final ImageView iconView;
  /**
   * Public and mutable. How the setters below store into these fields is left to subclasses.
   */
  public MapSearchCategory mItemData;
  public HeaderData mHeaderData;
  
  public ItemHeaderBindingBase(Object bindingComponent, View root_, ImageView iconView
  ) {
     super(bindingComponent, root_, 0);
    this.iconView = iconView;
  }
  
  public abstract void setHeaderData(HeaderData headerData);
  
  public abstract void setItemData(MapSearchCategory itemData);
}
