/*
 * Fills ScrollableHomeBinding from one mapBindings pass over 22 slots. Slot 0 holds the
 * component_searchbox include, stored at slot 1, and twenty ids map to slots 2 to 21. The include
 * becomes searchBar. invalidateAll, hasPendingBindings and executeBindings handle this binding's
 * dirtyFlags under its lock and then forward to searchBar, and setLifecycleOwner passes the owner
 * on to it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class SearchHomeBinding extends ScrollableHomeBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;

    static {
        includes = new ViewDataBinding.IncludedLayouts(22);
        includes.setIncludes(0, new String[]{"component_searchbox"}, new int[]{1}, new int[]{2131558515});
        viewIds = new SparseIntArray();
        viewIds.put(2131362738, 2);
        viewIds.put(2131363023, 3);
        viewIds.put(2131363566, 4);
        viewIds.put(2131362282, 5);
        viewIds.put(2131363108, 6);
        viewIds.put(2131362154, 7);
        viewIds.put(2131362008, 8);
        viewIds.put(2131362983, 9);
        viewIds.put(2131363093, 10);
        viewIds.put(2131362533, 11);
        viewIds.put(2131362970, 12);
        viewIds.put(2131362388, 13);
        viewIds.put(2131362007, 14);
        viewIds.put(2131362139, 15);
        viewIds.put(2131363159, 16);
        viewIds.put(2131363549, 17);
        viewIds.put(2131362982, 18);
        viewIds.put(2131362984, 19);
        viewIds.put(2131363022, 20);
        viewIds.put(2131362696, 21);
    }

    /**
     * Parameter names differ from the fields they fill, and only position counts. image fills
     * menuButton, topDivider emulatedStatusBar, toolbarSection searchBar, contentLayout
     * lowerMenuChild, imageA myLocationButton, imageB prayerIcon, titleText prayerTime, listView
     * recyclerMicroAppsGrid, listViewB recyclerSearchCategories, footerLayout shortcutsCard and
     * subtitle sheetTitle.
     */
    public SearchHomeBinding(Object bindingComponent, View root, NestedScrollView scrollView, CoordinatorLayout coordinator, ImageView image, View topDivider, RelativeCardViewBinding toolbarSection, ConstraintLayout contentLayout, ImageView imageA, ImageView imageB, ConstraintLayout layoutB, TextView titleText, RecyclerView listView, RecyclerView listViewB, ConstraintLayout layoutC, LinearLayout footerLayout, View footerDivider, TextView subtitle, View bottomDivider) {
        super(bindingComponent, root, scrollView, coordinator, image, topDivider, toolbarSection, contentLayout, imageA, imageB, layoutB, titleText, listView, listViewB, layoutC, footerLayout, footerDivider, subtitle, bottomDivider);
    }

    /** Binds an inflated fragment_home: 22 slots, the search box include at 1 linked to this binding. */
    public SearchHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewIds));
    }

    private SearchHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] v) {
        // Slot to field: 14 scrollView, 8 contentContainer, 7 menuButton, 5 emulatedStatusBar, 1
        // searchBar, 21 lowerMenuChild, 12 myLocationButton, 18 prayerIcon, 9 layoutB, 19
        // prayerTime, 20 recyclerMicroAppsGrid, 3 recyclerSearchCategories, 0 layoutC, 10
        // shortcutsCard, 16 footerDivider, 17 sheetTitle, 4 bottomDivider.
        this(bindingComponent, root, (NestedScrollView) v[14], (CoordinatorLayout) v[8], (ImageView) v[7], (View) v[5],
                (RelativeCardViewBinding) v[1], (ConstraintLayout) v[21], (ImageView) v[12], (ImageView) v[18],
                (ConstraintLayout) v[9], (TextView) v[19], (RecyclerView) v[20], (RecyclerView) v[3],
                (ConstraintLayout) v[0], (LinearLayout) v[10], (View) v[16], (TextView) v[17], (View) v[4]);
        // Links the search box include to this binding before the first invalidateAll, so its
        // rebind requests go through this one.
        setContainedBinding((ViewDataBinding) v[1]);
        ((View) v[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under the lock shared with hasPendingBindings and executeBindings; searchBar
            // is invalidated after the lock is released.
            dirtyFlags = 2L;
        }
        this.searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0; searchBar is asked outside the lock.
        return this.searchBar.hasPendingBindings();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.searchBar.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(this.searchBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
