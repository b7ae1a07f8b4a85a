/*
 * View binding for the search results panel, whose root is a LinearLayout holding a selection
 * panel, three text views, a navigation button and a results list. bind takes a panel view that is
 * already inflated, as SearchResultsBinding.bind passes it. It looks up each child through
 * SearchResultsBinding.find, so one absent child fails the whole bind instead of leaving a null
 * field.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The search-results panel: the chosen place's name, address and distance with its navigate button, and the results row. */
public final class SearchResultsPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout selectionPanel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final Button navigationButton;
    @NonNull
    public final RecyclerView panelResults;

    public SearchResultsPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout selectionPanel,
            @NonNull TextView nameText, @NonNull TextView addressText, @NonNull TextView distanceText,
            @NonNull Button navigationButton, @NonNull RecyclerView panelResults) {
        this.rootView = rootView;
        this.selectionPanel = selectionPanel;
        this.nameText = nameText;
        this.addressText = addressText;
        this.distanceText = distanceText;
        this.navigationButton = navigationButton;
        this.panelResults = panelResults;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the panel's root as its concrete LinearLayout type rather than a plain View, so
        // callers need no cast.
        return rootView;
    }

    @NonNull
    public static SearchResultsPanelBinding bind(@NonNull View root) {
        // The root itself must be a LinearLayout. Lookups run in argument order, so when several
        // ids are absent the first one in this list is the one that throws.
        return new SearchResultsPanelBinding((LinearLayout) root,
                SearchResultsBinding.find(root, com.zendanex.itraffic.R.id.selectionPanel),
                SearchResultsBinding.find(root, com.zendanex.itraffic.R.id.nameText),
                SearchResultsBinding.find(root, com.zendanex.itraffic.R.id.addressText),
                SearchResultsBinding.find(root, com.zendanex.itraffic.R.id.distanceText),
                SearchResultsBinding.find(root, com.zendanex.itraffic.R.id.navigationButton),
                SearchResultsBinding.find(root, com.zendanex.itraffic.R.id.panelResults));
    }
}
