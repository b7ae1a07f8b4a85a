/*
 * Holds a card's three image views and four text views, and exposes four of them under second
 * names. Instances come from inflate(), which inflates detail_card_base and hands the root to
 * bind(). bind() looks up each view by id through BindingViews.find and wraps them in an anonymous
 * subclass whose binding methods do nothing.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DetailCardBaseBinding extends androidx.databinding.ViewDataBinding  {
    public static final int DEFAULT_VALUE;
    public final ImageView icon1;
    public final TextView title1;
    public final TextView subtitle1;
    public final ImageView icon2;
    public final TextView title2;
    public final ImageView icon3;
    public final TextView subtitle2;
    /** The match card's views under the names the match list reads. */
    public final ImageView groupImage;
    public final TextView placeTimeText;
    public final ImageView team1Image;
    public final ImageView team2Image;

    static {
        // Assigned in a static block, so it is not a compile-time constant and is not inlined into
        // other classes.
        DEFAULT_VALUE = 0;
    }

    public DetailCardBaseBinding(Object component, View root, ImageView icon1, TextView title1, TextView subtitle1, ImageView icon2, TextView title2, ImageView icon3, TextView subtitle2) {
        // Zero local fields are registered, so nothing observable is tracked.
        super(component, root, 0);
        this.icon1 = icon1;
        this.title1 = title1;
        this.subtitle1 = subtitle1;
        this.icon2 = icon2;
        this.title2 = title2;
        this.icon3 = icon3;
        this.subtitle2 = subtitle2;
        // The alias fields reuse the numbered fields' view objects: groupImage is icon1,
        // placeTimeText is subtitle1, team1Image is icon2 and team2Image is icon3.
        this.groupImage = icon1;
        this.placeTimeText = subtitle1;
        this.team1Image = icon2;
        this.team2Image = icon3;
    }

    /** Inflates detail_card_base and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static DetailCardBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DetailCardBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.detail_card_base, parent, false);
        // A true attachToParent with a null parent adds nothing.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated detail_card_base; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static DetailCardBaseBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // The lookups must stay in the constructor's parameter order, since each result is cast to
        // the type at that position.
        return new DetailCardBaseBinding(
                null,
                root,
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.icon1),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.title1),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitle1),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.icon2),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.title2),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.icon3),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitle2)) {
            // The anonymous subclass has no bindings to run: invalidateAll() does nothing,
            // hasPendingBindings() is always false and setVariable() returns false for any id.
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
