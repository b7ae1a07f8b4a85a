/*
 * Shows the time filter choices of a TimeFilterItems as coloured cards and, on a tap, opens the
 * events for that time filter. Each card shows either a day and month or an icon, chosen by the
 * item's showDate flag. items and activity are public fields read with no null check, both at bind
 * time and by the inner view holder on click, so they must be set before the list is shown.
 */
package app.events.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.util.AppUtils;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.utils.NavigationUtils;

public final class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {
    public TimeFilterItems items;
    public Activity activity;

    @Override
    public final int getItemCount() {
        return this.items.items.size();
    }

    @Override
    public final void onBindViewHolder(final LocationViewHolder viewHolder, int index) {
        TimeFilterItems.TimeFilterItem item = this.items.items.get(index);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(item.color);
        drawable.setCornerRadius(AppUtils.dpToPx(ConsumerItrafficApp.context, 3));
        viewHolder.container.setBackground(drawable);
        viewHolder.title.setText(item.title);
        // Both layouts get their visibility set in each branch because holders are recycled. A
        // holder last used for a date card would otherwise keep its date showing under an icon
        // card.
        if (item.showDate) {
            viewHolder.dateLayout.setVisibility(View.VISIBLE);
            viewHolder.iconLayout.setVisibility(View.GONE);
            viewHolder.day.setText(item.day);
            viewHolder.month.setText(item.month);
        } else {
            viewHolder.dateLayout.setVisibility(View.GONE);
            viewHolder.iconLayout.setVisibility(View.VISIBLE);
            // Only the icon constructor of TimeFilterItem sets iconRes; the date constructor
            // leaves it null. This call must therefore stay in the branch where showDate is false.
            viewHolder.icon.setImageResource(item.iconRes);
        }
    }

    @Override
    public final LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.item_event_date, parent, false);
        return new LocationViewHolder(itemView);
    }

    public final class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView day;
        public final TextView month;
        public final RelativeLayout dateLayout;
        public final RelativeLayout iconLayout;
        public final ImageView icon;
        public final LinearLayout container;

        public LocationViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title_view);
            this.day = view.findViewById(R.id.day_view);
            this.month = view.findViewById(R.id.month_view);
            this.dateLayout = view.findViewById(R.id.date_layout);
            this.iconLayout = view.findViewById(R.id.icon_layout);
            this.icon = view.findViewById(R.id.icon);
            this.container = view.findViewById(R.id.container);
            this.container.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The layout position picks the item, and its value, not its title, is handed to
            // openEventsByTimeFilter.
            int position = this.getLayoutPosition();
            TimeFilterItems.TimeFilterItem item = items.items.get(position);
            NavigationUtils.openEventsByTimeFilter(activity, item.value);
        }
    }

}
