/*
 * Binds a fixed list of destinations into event rows and turns a row tap into an
 * EventDetailsActivity launch. The activity, list and filter are set once in the constructor, and
 * the inner holder reads them through its enclosing adapter. Binding hands the date and the card
 * to EventHelper, while the click handler looks up the tapped item again by position and sends its
 * id and the filter as intent extras.
 */
package app.events.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity;
import com.zendanex.msgcommons.entity.Destination;

import java.util.List;

import app.eventutil.EventHelper;

/**
 * Event destinations as rows (date, card, name); the date labels follow timeFilter, and a tap
 * opens the event's details with the same filter.
 */
public final class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventViewHolder> {
    public final Activity activity;
    public final List<Destination> items;
    public final EventTimeFilterValue timeFilter;

    /**
     * items is stored as given, not copied, so later changes to that list show only after the
     * adapter is notified of them.
     */
    public EventListAdapter(Activity activity, List<Destination> items, EventTimeFilterValue timeFilter) {
        this.activity = activity;
        this.items = items;
        this.timeFilter = timeFilter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_row, parent, false);
        return new EventViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        Destination destination = items.get(position);
        holder.name.setText(destination.getLocalizedName());
        // Only destinations that wrap an Event get a date and a card; any other destination gets
        // just its name.
        if (destination.originalIdentifiable instanceof Event) {
            Event event = (Event) destination.originalIdentifiable;
            EventHelper.bindEventDate(activity, event, timeFilter, holder.date);
            // Passes false here, where TrendingEventsAdapter passes true for its cards.
            EventHelper.bindEventCard(event, holder.card, false);
        }
    }

    public final class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RelativeLayout date;
        public final PercentRelativeLayout card;
        public final TextView name;

        public EventViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.event_row_date);
            card = view.findViewById(R.id.event_row_card);
            name = view.findViewById(R.id.event_row_name);
            // The listener is set once per holder, not on each bind, so onClick finds the item
            // that the holder currently shows by its position.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, EventDetailsActivity.class);
            // getLayoutPosition gives the row's current position in the laid-out list, so a
            // recycled holder sends the id of the destination it now shows.
            intent.putExtra("EVENT_ID", items.get(getLayoutPosition()).destinationId);
            intent.putExtra("EVENT_TIME_FILTER", timeFilter);
            activity.startActivity(intent);
        }
    }
}
