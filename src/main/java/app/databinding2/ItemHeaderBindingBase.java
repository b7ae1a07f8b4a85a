/*
 * Builds header rows for map search categories. inflate creates the view tree, and bind finds the
 * icon and returns an anonymous subclass that implements the two data setters. setItemData fills
 * the name and the icon, and setHeaderData installs a click listener on the row root that reports
 * the category id to the HeaderData. The rebind methods are stubbed, so the setters change the
 * views directly instead of going through executeBindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import app.map.items.MapSearchCategory;
import app.ui.list.HeaderData;

public abstract class ItemHeaderBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  public final ImageView iconView;
  /**
   * Read when the row is tapped, not when the listener is installed, so a tap reports whichever
   * item was set last.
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

    /** Inflates item_header and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ItemHeaderBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemHeaderBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.item_header, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated item_header; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ItemHeaderBindingBase bind(@androidx.annotation.NonNull android.view.View root) {
        return new ItemHeaderBindingBase(
                null,
                root,
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconView)) {
            @Override
            public void setHeaderData(HeaderData headerData) {
                // The listener dereferences mHeaderData and mItemData on every tap, so setItemData
                // must have run before the first tap.
                mHeaderData = headerData;
                // A tap on the row reports its category to the listener.
                getRoot().setOnClickListener(v -> mHeaderData.onCategoryClicked(mItemData.getId()));
            }

            @Override
            public void setItemData(MapSearchCategory itemData) {
                mItemData = itemData;
                // The category shows its name under its icon: the server's (imageUrl) or a bundled one (imageId).
                ((android.widget.TextView) getRoot().findViewById(com.zendanex.itraffic.R.id.nameView)).setText(itemData.getName());
                // Cancelling first keeps an earlier Picasso load into this ImageView, such as one
                // from a reused row, from finishing after the new image is set.
                com.squareup.picasso.Picasso.get().cancelRequest(iconView);
                // Example: with an imageUrl the icon loads from it; with no URL but an imageId the
                // bundled image is set; with neither, no image is set.
                if (itemData.getImageUrl() != null) com.squareup.picasso.Picasso.get().load(itemData.getImageUrl()).into(iconView);
                else if (itemData.getImageId() != null) iconView.setImageResource(itemData.getImageId());
            }

            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
