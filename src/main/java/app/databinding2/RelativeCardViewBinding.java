/*
 * Gives typed access to a card view layout: bind finds three required views by id, and the
 * constructor looks up three icon views itself. inflate leads into bind, which returns an
 * anonymous subclass with empty binding methods, so the object holds views and never has work
 * pending.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public abstract class RelativeCardViewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  /** The bar's leading icon, icon and profile button, found in the inflated bar. */
  public final ImageView leadingView;
  public final ImageView iconImage;
  public final ImageView profileButton;

  public RelativeCardViewBinding(Object _bindingComponent, View _root,
      RelativeLayout containerLayout, CardView cardView, TextView titleText) {
    // Zero observed local fields are declared to the base class.
    super(_bindingComponent, _root, 0);
    this.containerLayout = containerLayout;
    this.cardView = cardView;
    this.titleText = titleText;
    // findViewById searches the root's subtree and returns null when the id is missing, so these
    // three fields, unlike the @NonNull ones, can be null. A view of another type under one of
    // these ids fails the ImageView cast with ClassCastException.
    this.leadingView = _root.findViewById(com.zendanex.itraffic.R.id.leadingView);
    this.iconImage = _root.findViewById(com.zendanex.itraffic.R.id.iconImage);
    this.profileButton = _root.findViewById(com.zendanex.itraffic.R.id.profileButton);
  }

    /** Inflates relative_card_view and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static RelativeCardViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RelativeCardViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; the add happens on the next line, and only
        // when attachToParent is true and parent is non-null.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.relative_card_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated relative_card_view; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static RelativeCardViewBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // The three required lookups run before the constructor, which then does its own three
        // lookups on the same root.
        return new RelativeCardViewBinding(
                null,
                root,
                (RelativeLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.containerLayout),
                (CardView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.cardView),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText)) {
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
