/*
 * Holds the views and nested bindings of the attraction_details layout in fifteen final instance
 * fields. inflate inflates the layout and passes its root to bind. bind finds each view by id,
 * turns each included layout into its own binding through that type's bind, and returns an
 * anonymous subclass with empty binding methods. PersonalizationDetailsBinding reuses the same
 * constructor with views mapped by mapBindings instead.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AttractionDetailsBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final HeaderImageBinding headerSection;
    public final AppBarLayout appBar;
    public final ImageView heroImage;
    public final View shareButton;
    public final ImageView favoriteIcon;
    public final ImageView mapIcon;
    public final ActionsBinding actionsSection;
    public final ItemSummaryBinding detailsSection;
    public final ImageView cover;
    public final TextItemBinding pageSection;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingBar;
    public final View divider;
    public final ImageView scrim;
    public static final int STATE_DEFAULT;

    static {
    	STATE_DEFAULT = 0;
    }

    /**
     * Parameters are assigned by position and share types. heroImage, favoriteIcon, mapIcon, cover
     * and scrim are all ImageView, and shareButton and divider are both View, so two swapped
     * arguments compile but bind the wrong views. Both bind below and
     * PersonalizationDetailsBinding depend on this order.
     */
    public AttractionDetailsBinding(Object obj, View view, ConstraintLayout constraintLayout, HeaderImageBinding headerImageBinding, AppBarLayout appBarLayout, ImageView imageView, View shareButton, ImageView favoriteIcon, ImageView mapIcon, ActionsBinding actionsBinding, ItemSummaryBinding itemSummaryBinding, ImageView cover, TextItemBinding textItemBinding, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbarLayout, View divider, ImageView scrim) {
        // 4 is passed to ViewDataBinding as the local field count.
        super(obj, view, 4);
        this.rootLayout = constraintLayout;
        this.headerSection = headerImageBinding;
        this.appBar = appBarLayout;
        this.heroImage = imageView;
        this.shareButton = shareButton;
        this.favoriteIcon = favoriteIcon;
        this.mapIcon = mapIcon;
        this.actionsSection = actionsBinding;
        this.detailsSection = itemSummaryBinding;
        this.cover = cover;
        this.pageSection = textItemBinding;
        this.toolbar = toolbar;
        this.collapsingBar = collapsingToolbarLayout;
        this.divider = divider;
        this.scrim = scrim;
    }

    /** Inflates attraction_details and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static AttractionDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is returned unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AttractionDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the inflated root rather than the parent. A
        // given parent still provides layout params before the optional addView on the next line.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.attraction_details, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated attraction_details; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static AttractionDetailsBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // null is the binding component. actionsSection is built by ActionsBinding.bind on the
        // found view, so it gets that class's inert anonymous binding as well.
        return new AttractionDetailsBinding(
                null,
                root,
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.rootLayout),
                app.databinding2.HeaderImageBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.headerSection)),
                (AppBarLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.appBar),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.heroImage),
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.shareButton),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.favoriteIcon),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.mapIcon),
                app.databinding2.ActionsBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.actionsSection)),
                app.databinding2.ItemSummaryBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.detailsSection)),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.cover),
                app.databinding2.TextItemBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.pageSection)),
                (Toolbar) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.toolbar),
                (CollapsingToolbarLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.collapsingBar),
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.divider),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.scrim)) {
            // These overrides leave the binding inert: executing and invalidating do nothing,
            // hasPendingBindings is always false, field changes report no change and setVariable
            // returns false for every id.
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
