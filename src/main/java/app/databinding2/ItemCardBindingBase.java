/*
 * Exposes a card row's five views as final fields: the card, a divider and three text views. The
 * static inflate methods build the view tree and pass it to bind, which looks up each view by id
 * and wraps the views in an anonymous binding with no variables or rebind work.
 * ItemCardDetailBinding fills the same fields through mapBindings instead.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class ItemCardBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int sDefaultId = 0;
  public final CardView cardView;
  public final View divider;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView detailView;
  
  public ItemCardBindingBase(Object bindingComponent, View root_, CardView cardView,View divider,TextView titleView,TextView subtitleView,TextView detailView
       ) {
     // Local field count 0: no observable is tracked, which matches onFieldChange returning false
     // in each subclass shown.
     super(bindingComponent, root_, 0);
    this.cardView = cardView;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

    /** Inflates item_card_base and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ItemCardBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemCardBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root rather than parent; bind
        // must receive that root.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.item_card_base, parent, false);
        // Adding the child by hand keeps the returned view the inflated root; with a null parent
        // nothing is attached.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated item_card_base; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ItemCardBindingBase bind(@androidx.annotation.NonNull android.view.View root) {
        // Views are looked up in argument order (card, divider, title, subtitle, detail) and
        // passed with a null binding component.
        return new ItemCardBindingBase(
                null,
                root,
                (CardView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.cardView),
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.divider),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleView),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitleView),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.detailView)) {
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
