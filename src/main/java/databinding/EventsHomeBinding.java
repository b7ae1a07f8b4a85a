/*
 * Holds ready-made references to the events home screen's views. The constructor finds nothing
 * itself: the caller passes every view, including searchBar, a nested binding for the included
 * search bar. getRoot returns the top LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import includes.HomeSearchBarBinding;

/** View binding of the events home screen. */
public final class EventsHomeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView createEventText;
    public final HomeSearchBarBinding searchBar;
    public final RecyclerView categoriesList;
    public final PercentRelativeLayout createEventPanel;
    public final RecyclerView optionsList;
    public final RelativeLayout bottomPanel;
    public final RecyclerView trendingList;
    public final TextView trendingEmptyText;
    public final RecyclerView filtersList;
    public final TextView moreText;

    /**
     * Stores the arguments as given, with no lookup or null check. The caller must pass views from
     * the same hierarchy in this exact order, because four parameters are RecyclerViews and three
     * are TextViews, so swapping two of them still compiles.
     */
    public EventsHomeBinding(LinearLayout rootView, TextView createEventText, HomeSearchBarBinding searchBar,
            RecyclerView categoriesList, PercentRelativeLayout createEventPanel, RecyclerView optionsList,
            RelativeLayout bottomPanel, RecyclerView trendingList, TextView trendingEmptyText,
            RecyclerView filtersList, TextView moreText) {
        this.rootView = rootView;
        this.createEventText = createEventText;
        this.searchBar = searchBar;
        this.categoriesList = categoriesList;
        this.createEventPanel = createEventPanel;
        this.optionsList = optionsList;
        this.bottomPanel = bottomPanel;
        this.trendingList = trendingList;
        this.trendingEmptyText = trendingEmptyText;
        this.filtersList = filtersList;
        this.moreText = moreText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
