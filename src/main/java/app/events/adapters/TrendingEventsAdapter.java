/*
 * Binds trending event destinations into card tiles and opens an event's details on tap. Both
 * fields are public and assigned from outside, since there is no constructor, and the callbacks
 * rely on them: getItemCount and binding read items, and onClick reads activity. Card drawing goes
 * to EventHelper, and navigation goes to NavigationUtils with the destination id.
 */
package app.events.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.utils.NavigationUtils;
import com.zendanex.msgcommons.entity.Destination;

import java.util.List;

import app.eventutil.EventHelper;

/**
 * The trending events of the events home as cards (image, category label, name); a tap opens the
 * event. items (event destinations) and activity must be set before binding.
 */
public final class TrendingEventsAdapter extends RecyclerView.Adapter<TrendingEventsAdapter.TrendingViewHolder> {
    public List<Destination> items;
    public Activity activity;

    @Override
    public int getItemCount() {
        // items must be assigned before the adapter is attached, because RecyclerView asks for the
        // count right away.
        return items.size();
    }

    @Override
    public void onBindViewHolder(TrendingViewHolder holder, int index) {
        Destination destination = items.get(index);
        holder.name.setText(destination.getLocalizedName());
        if (destination.originalIdentifiable instanceof Event) {
            // Passes true here, where the event list rows pass false; a destination that is not an
            // event gets only its name.
            EventHelper.bindEventCard((Event) destination.originalIdentifiable, holder.card, true);
        }
    }

    @Override
    public TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending_event, parent, false);
        return new TrendingViewHolder(itemView);
    }

    public final class TrendingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final PercentRelativeLayout card;
        public final TextView name;

        public TrendingViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.trending_event_card);
            name = view.findViewById(R.id.trending_event_name);
            // The listener is set once per holder; onClick looks up the item by its current layout
            // position, so a recycled holder opens the event it now shows.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            NavigationUtils.openEventDetails(activity, items.get(getLayoutPosition()).destinationId);
        }
    }
}
