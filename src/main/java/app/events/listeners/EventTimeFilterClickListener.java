/*
 * On each click, builds a new TimeFilterAdapter and passes it to the activity's
 * bottomSheetController with binding.timeFilterView. The adapter's selection is the activity's
 * current timeFilter, the activity is its listener, and its items come from a TimeFilterItems
 * built for that activity.
 */
package app.events.listeners;

import android.view.View;

import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.ui.activities.events.EventsBrowsingActivity;

import app.events.adapters.TimeFilterAdapter;
import app.events.adapters.TimeFilterItems;

public final class EventTimeFilterClickListener implements View.OnClickListener {
    public final EventsBrowsingActivity activity;

    public EventTimeFilterClickListener(EventsBrowsingActivity eventsBrowsingActivity) {
        this.activity = eventsBrowsingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventsBrowsingActivity activity = this.activity;
        EventTimeFilterValue value = activity.timeFilter;
        // A new adapter and a new item list are made on every click, so the marked value is read
        // from timeFilter at click time.
        TimeFilterAdapter timeFilterAdapter = new TimeFilterAdapter();
        timeFilterAdapter.selectedValue = value;
        timeFilterAdapter.listener = activity;
        timeFilterAdapter.items = new TimeFilterItems(activity, true);
        activity.bottomSheetController.show(activity.binding.timeFilterView, timeFilterAdapter);
    }
}
