package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a details screen with four nested bindings and plain views. The 4 passed to super
 * equals that nested count.
 */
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
    	// Always 0. It is not read in this class.
    	STATE_DEFAULT = 0;
    }

    /**
     * Parameters are assigned by position, and their order differs from the field order. For
     * example, actionsBinding comes before itemSummaryBinding, and view3 becomes divider. Callers
     * must follow this list.
     */
    public AttractionDetailsBinding(Object obj, View view, ConstraintLayout constraintLayout, HeaderImageBinding headerImageBinding, AppBarLayout appBarLayout, ImageView imageView, View view2, ImageView imageView2, ImageView imageView3, ActionsBinding actionsBinding, ItemSummaryBinding itemSummaryBinding, ImageView imageView4, TextItemBinding textItemBinding, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbarLayout, View view3, ImageView imageView5) {
        super(obj, view, 4);
        this.rootLayout = constraintLayout;
        this.headerSection = headerImageBinding;
        this.appBar = appBarLayout;
        this.heroImage = imageView;
        this.shareButton = view2;
        this.favoriteIcon = imageView2;
        this.mapIcon = imageView3;
        this.actionsSection = actionsBinding;
        this.detailsSection = itemSummaryBinding;
        this.cover = imageView4;
        this.pageSection = textItemBinding;
        this.toolbar = toolbar;
        this.collapsingBar = collapsingToolbarLayout;
        this.divider = view3;
        this.scrim = imageView5;
    }
}
