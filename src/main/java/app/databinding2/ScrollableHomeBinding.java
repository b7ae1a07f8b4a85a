package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a scrolling home layout with two recyclers and one nested toolbar binding. The 1 passed
 * to super equals that nested count.
 */
public abstract class ScrollableHomeBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final CoordinatorLayout coordinator;
    public final ImageView image;
    public final View topDivider;
    public final RelativeCardViewBinding toolbarSection;
    public final ConstraintLayout contentLayout;
    public final ImageView imageA;
    public final ConstraintLayout layoutB;
    public final TextView titleText;
    public final RecyclerView listView;
    public final ImageView imageB;
    public final RecyclerView listViewB;
    public final View footerDivider;
    public final LinearLayout footerLayout;
    public final TextView subtitle;
    public final View bottomDivider;
    public final ConstraintLayout layoutC;

    /**
     * Argument order differs from the field order. imageA and imageB come before layoutB, listView
     * and listViewB come before layoutC, and footerLayout comes before footerDivider. Views of the
     * same type can swap silently.
     */
    public ScrollableHomeBinding(Object obj, View view, NestedScrollView nestedScrollView, CoordinatorLayout coordinatorLayout, ImageView imageView, View view2, RelativeCardViewBinding relativeCardViewBinding, ConstraintLayout constraintLayout, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout2, TextView textView, RecyclerView recyclerView, RecyclerView recyclerView2, ConstraintLayout constraintLayout3, LinearLayout linearLayout, View view3, TextView textView2, View view4) {
        super(obj, view, 1);
        this.scrollView = nestedScrollView;
        this.coordinator = coordinatorLayout;
        this.image = imageView;
        this.topDivider = view2;
        this.toolbarSection = relativeCardViewBinding;
        this.contentLayout = constraintLayout;
        this.imageA = imageView2;
        this.imageB = imageView3;
        this.layoutB = constraintLayout2;
        this.titleText = textView;
        this.listView = recyclerView;
        this.listViewB = recyclerView2;
        this.layoutC = constraintLayout3;
        this.footerLayout = linearLayout;
        this.footerDivider = view3;
        this.subtitle = textView2;
        this.bottomDivider = view4;
    }
}
