package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendanex.itraffic.R;

/**
 * Binding of fragment_home, the home tab: map host, search bar include, floating buttons (layoutB)
 * and the discover sheet (scrollView) with its two recyclers. The 1 passed to super equals the one
 * nested binding.
 */
public abstract class ScrollableHomeBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final CoordinatorLayout contentContainer;
    public final ImageView menuButton;
    public final View emulatedStatusBar;
    public final RelativeCardViewBinding searchBar;
    public final ConstraintLayout lowerMenuChild;
    public final ImageView myLocationButton;
    public final ConstraintLayout layoutB;
    public final TextView prayerTime;
    public final RecyclerView recyclerMicroAppsGrid;
    public final ImageView prayerIcon;
    public final RecyclerView recyclerSearchCategories;
    public final View footerDivider;
    public final LinearLayout shortcutsCard;
    public final TextView sheetTitle;
    public final View bottomDivider;
    public final ConstraintLayout layoutC;

    /**
     * Argument order differs from the field order. myLocationButton and prayerIcon come before
     * layoutB, recyclerMicroAppsGrid and recyclerSearchCategories come before layoutC, and
     * shortcutsCard comes before footerDivider. Views of the same type can swap silently.
     */
    public ScrollableHomeBinding(Object obj, View view, NestedScrollView nestedScrollView, CoordinatorLayout coordinatorLayout, ImageView imageView, View emulatedStatusBar, RelativeCardViewBinding relativeCardViewBinding, ConstraintLayout constraintLayout, ImageView myLocationButton, ImageView prayerIcon, ConstraintLayout layoutB, TextView textView, RecyclerView recyclerView, RecyclerView recyclerSearchCategories, ConstraintLayout layoutC, LinearLayout linearLayout, View footerDivider, TextView sheetTitle, View bottomDivider) {
        super(obj, view, 1);
        this.scrollView = nestedScrollView;
        this.contentContainer = coordinatorLayout;
        this.menuButton = imageView;
        this.emulatedStatusBar = emulatedStatusBar;
        this.searchBar = relativeCardViewBinding;
        this.lowerMenuChild = constraintLayout;
        this.myLocationButton = myLocationButton;
        this.prayerIcon = prayerIcon;
        this.layoutB = layoutB;
        this.prayerTime = textView;
        this.recyclerMicroAppsGrid = recyclerView;
        this.recyclerSearchCategories = recyclerSearchCategories;
        this.layoutC = layoutC;
        this.shortcutsCard = linearLayout;
        this.footerDivider = footerDivider;
        this.sheetTitle = sheetTitle;
        this.bottomDivider = bottomDivider;
    }

    /** Inflates fragment_home; the binder mapper builds the SearchHomeBinding for it. */
    public static ScrollableHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, null);
    }
}
