/*
 * Shows the time filter choices of a TimeFilterItems as a single-choice list and marks the row
 * whose value equals selectedValue. It does not extend SelectableAdapter, so the title, date or
 * icon styling, the check tint and the last-row divider are all set inside onBindViewHolder. A tap
 * is handled by the inner view holder. It writes the new value straight into the
 * EventsBrowsingActivity behind listener, closes its bottom sheet, and passes the full filter set
 * to the list or map fragment.
 */
package app.events.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.runnables.EventFilterListener;
import app.ui.DeviceInfo;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.ui.activities.events.EventsBrowsingActivity;

public final class TimeFilterAdapter extends RecyclerView.Adapter<TimeFilterAdapter.TimeFilterViewHolder> {
    public TimeFilterItems items;
    /**
     * This must actually be an EventsBrowsingActivity: the click handler casts it to one and
     * throws ClassCastException otherwise.
     */
    public listeners.TimeFilterListener listener;
    public EventTimeFilterValue selectedValue;

    @Override
    public final int getItemCount() {
        return this.items.items.size();
    }

    @Override
    public final void onBindViewHolder(final TimeFilterViewHolder holder, int position) {
        TimeFilterItems items = this.items;
        TimeFilterItems.TimeFilterItem item = items.items.get(position);
        // Despite its name, showDate here holds whether this row is the selected one; the item's
        // own flag is item.showDate.
        boolean showDate = item.value == this.selectedValue;
        DeviceInfo.applyTitle(holder.title, item.title, showDate);
        // Both layouts have their visibility set in each branch because holders are recycled.
        if (item.showDate) {
            holder.dateLayout.setVisibility(View.VISIBLE);
            holder.iconLayout.setVisibility(View.GONE);
            DeviceInfo.applySubtitle(holder.day, item.day, showDate = item.value == this.selectedValue);
            DeviceInfo.applySubtitle(holder.month, item.month, item.value == this.selectedValue);
        } else {
            holder.dateLayout.setVisibility(View.GONE);
            holder.iconLayout.setVisibility(View.VISIBLE);
            DeviceInfo.applyIcon(holder.icon, item.iconRes, item.value == this.selectedValue);
        }
        int color = ConsumerItrafficApp.context.getResources().getColor(R.color.colorPrimaryDark);
        if (item.value == this.selectedValue) {
            holder.check.setColorFilter(color);
        } else {
            holder.check.clearColorFilter();
        }
        // Only the last row hides its divider; with six items, only position 5 does.
        if (position == items.items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final TimeFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.item_time_filter_option, parent, false);
        return new TimeFilterViewHolder(itemView);
    }

    public final class TimeFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView day;
        public final TextView month;
        public final RelativeLayout dateLayout;
        public final RelativeLayout iconLayout;
        public final ImageView icon;
        public final ImageView check;
        public final View divider;

        public TimeFilterViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title_view);
            this.day = view.findViewById(R.id.day_view);
            this.month = view.findViewById(R.id.month_view);
            this.dateLayout = view.findViewById(R.id.date_layout);
            this.iconLayout = view.findViewById(R.id.icon_layout);
            this.icon = view.findViewById(R.id.icon);
            this.check = view.findViewById(R.id.check);
            this.divider = view.findViewById(R.id.divider);
            view.findViewById(R.id.container).setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = this.getLayoutPosition();
            EventTimeFilterValue value = TimeFilterAdapter.this.items.items.get(position).value;
            // The value goes into the activity's label as value.toString(), not the row's title.
            // Then the sheet is dismissed and timeFilter is updated before the fragment is told.
            EventsBrowsingActivity activity = (EventsBrowsingActivity) TimeFilterAdapter.this.listener;
            activity.binding.timeLabel.setText(value.toString());
            activity.bottomSheetController.dismiss();
            activity.timeFilter = value;
            // viewMode 1 selects the fragment tagged "list", and any other value selects "map".
            // That fragment is cast to EventFilterListener and gets the activity's current sort
            // and category with the new time value.
            String tag = activity.viewMode == 1 ? "list" : "map";
            ((EventFilterListener) activity.getSupportFragmentManager().findFragmentByTag(tag)).onFiltersChanged(activity.sortType, value, activity.category);
        }
    }

}
