/*
 * Wraps an inflated events-browsing layout and keeps direct references to its title, filter, time,
 * sort and view-mode views, each found by id once. inflate builds the layout and hands it to bind,
 * which only calls the private constructor; getRoot returns that same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zendanex.itraffic.R;

/** View binding of layout activity_events_browsing: the title, the filter bar and the mode switch. */
public final class ActivityEventsBrowsingBinding implements ViewBinding {
    public final View rootView;
    public final View backButton;
    public final TextView titleText;
    public final View filterButton;
    public final View categoryFilterButton;
    public final TextView categoryFilterLabel;
    public final View timeFilterButton;
    public final View timeFilterView;
    public final TextView timeLabel;
    public final View sortButton;
    public final View sortView;
    public final TextView sortLabel;
    public final View viewModeLayout;
    public final TextView viewModeButton;

    /**
     * Each field comes from findViewById on the root, which returns null for an id the layout does
     * not contain, so any field can be null and nothing here checks it.
     */
    private ActivityEventsBrowsingBinding(View rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.filterButton = rootView.findViewById(R.id.filterButton);
        this.categoryFilterButton = rootView.findViewById(R.id.categoryFilterButton);
        this.categoryFilterLabel = rootView.findViewById(R.id.categoryFilterLabel);
        this.timeFilterButton = rootView.findViewById(R.id.timeFilterButton);
        this.timeFilterView = rootView.findViewById(R.id.timeFilterView);
        this.timeLabel = rootView.findViewById(R.id.timeLabel);
        this.sortButton = rootView.findViewById(R.id.sortButton);
        this.sortView = rootView.findViewById(R.id.sortView);
        this.sortLabel = rootView.findViewById(R.id.sortLabel);
        this.viewModeLayout = rootView.findViewById(R.id.viewModeLayout);
        this.viewModeButton = rootView.findViewById(R.id.viewModeButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root gets no layout params from a
     * parent; the caller must add getRoot() to its own container or set it as the content view.
     */
    public static ActivityEventsBrowsingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_events_browsing, null, false));
    }

    /**
     * Inflates nothing: any view whose hierarchy has these ids can be bound, and each call creates
     * a new binding that looks the views up again.
     */
    public static ActivityEventsBrowsingBinding bind(View rootView) {
        return new ActivityEventsBrowsingBinding(rootView);
    }
}
