/*
 * View binding for the search_results layout, whose root is a FrameLayout. inflate creates the
 * tree and hands its root to bind, which casts the root and looks up the sliding panel, both
 * header layouts and the results list by id through find. It also binds the panel's own view with
 * SearchResultsPanelBinding, which reuses the same find. A layout lacking any of these ids makes
 * bind throw rather than return a partial binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zendanex.itraffic.R;

/**
 * Views of search_results: the sliding panel over the map, the bar with back over both, the
 * panel's expanded header, the results list, and the selected-place panel.
 */
public final class SearchResultsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SlidingUpPanelLayout slidingPanel;
    @NonNull
    public final LinearLayout collapsedBar;
    @NonNull
    public final LinearLayout expandedHeader;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final SearchResultsPanelBinding panel;

    public SearchResultsBinding(@NonNull FrameLayout rootView, @NonNull SlidingUpPanelLayout slidingPanel,
            @NonNull LinearLayout collapsedBar, @NonNull LinearLayout expandedHeader, @NonNull RecyclerView resultsList,
            @NonNull SearchResultsPanelBinding panel) {
        this.rootView = rootView;
        this.slidingPanel = slidingPanel;
        this.collapsedBar = collapsedBar;
        this.expandedHeader = expandedHeader;
        this.resultsList = resultsList;
        this.panel = panel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the root is attached by hand afterwards, so bind
        // is handed this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.search_results, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SearchResultsBinding bind(@NonNull View root) {
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException before any lookup runs.
        return new SearchResultsBinding((FrameLayout) root, find(root, R.id.slidingPanel),
                find(root, R.id.collapsedBar), find(root, R.id.expandedHeader), find(root, R.id.resultsList),
                SearchResultsPanelBinding.bind(find(root, R.id.panel)));
    }

    /** Every view must be in the layout; a missing one throws naming its id. */
    static <T extends View> T find(View root, int id) {
        // findChildViewById searches the root's descendants for the id. Its generic return lets
        // each call site assign the result to whatever field type it needs, with the cast checked
        // only at that assignment.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
