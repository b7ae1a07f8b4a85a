/*
 * On each click, builds a new EventSortAdapter and hands it to the activity's
 * bottomSheetController together with binding.sortView. The adapter's selection is the activity's
 * current sortType, and the activity is set as both its listener and its activity.
 */
package app.events.listeners;

import android.view.View;

import com.zendanex.itraffic.constants.EventSortType;
import com.zendanex.itraffic.ui.activities.events.EventsBrowsingActivity;

import app.events.adapters.EventSortAdapter;

public final class EventSortClickListener implements View.OnClickListener {
    public final EventsBrowsingActivity activity;

    public EventSortClickListener(EventsBrowsingActivity eventsBrowsingActivity) {
        this.activity = eventsBrowsingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventsBrowsingActivity activity = this.activity;
        EventSortType eventSortType = activity.sortType;
        // A new adapter is made on every click, so the selection always matches sortType at the
        // moment of the click.
        EventSortAdapter eventSortAdapter = new EventSortAdapter();
        eventSortAdapter.selectedSort = eventSortType;
        eventSortAdapter.listener = activity;
        eventSortAdapter.activity = activity;
        activity.bottomSheetController.show(activity.binding.sortView, eventSortAdapter);
    }
}
