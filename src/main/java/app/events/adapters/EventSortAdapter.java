/*
 * Lists every EventSortType as a selectable row, highlights the one equal to selectedSort, and
 * applies a tapped sort to the EventsBrowsingActivity behind listener.
 */
package app.events.adapters;

import android.app.Activity;

import app.runnables.EventFilterListener;
import app.ui.DeviceInfo;

import com.zendanex.itraffic.constants.EventSortType;
import com.zendanex.itraffic.ui.activities.events.EventsBrowsingActivity;

public final class EventSortAdapter extends SelectableAdapter {
    public Activity activity;
    public listeners.SortListener listener;
    public EventSortType selectedSort;

    @Override
    public final int getItemCount() {
        return EventSortType.values().length;
    }

    @Override
    public final void onBindViewHolder(SelectableViewHolder viewHolder, int position) {
        super.updateSelection(viewHolder, position);
        // Positions map to EventSortType.values() in declaration order, the same indexing that
        // getItemCount and onItemSelected use.
        EventSortType sort = EventSortType.values()[position];
        String title = this.activity.getString(sort.getTitleId());
        DeviceInfo.applyTitle(viewHolder.title, title, sort == this.selectedSort);
        DeviceInfo.applyIcon(viewHolder.icon, sort.getImageId(), sort == this.selectedSort);
    }

    @Override
    public final void onItemSelected(int position) {
        // listener is cast to EventsBrowsingActivity. The label, sortType and sheet are updated
        // first. Then the fragment tagged "list" when viewMode is 1, or "map" otherwise, gets the
        // new sort together with the activity's current time filter and category.
        EventSortType sort = EventSortType.values()[position];
        ((EventsBrowsingActivity)this.listener).binding.sortLabel.setText(((EventsBrowsingActivity)this.listener).getString(sort.getTitleId()));
        ((EventsBrowsingActivity)this.listener).bottomSheetController.dismiss();
        ((EventsBrowsingActivity)this.listener).sortType = sort;
        String tag = ((EventsBrowsingActivity)this.listener).viewMode == 1 ? "list" : "map";
        ((EventFilterListener) ((EventsBrowsingActivity)this.listener).getSupportFragmentManager().findFragmentByTag(tag)).onFiltersChanged(sort, ((EventsBrowsingActivity)this.listener).timeFilter, ((EventsBrowsingActivity)this.listener).category);
    }

    @Override
    public final boolean isItemSelected(int position) {
        return EventSortType.values()[position] == this.selectedSort;
    }
}
