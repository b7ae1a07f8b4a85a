/*
 * RecyclerView adapter that shows a list of SearchResultMapActionBarElement items as bordered
 * cards and reports taps. onCreateViewHolder inflates the item layout and wraps it in
 * SearchResultViewHolder, which finds the title, icon and container views once and registers
 * itself as the container's click listener. onBindViewHolder then styles those views from the
 * element at that position. The public fields elements, activity and listener are read with no
 * null checks, so they must be set before the adapter is used.
 */
package app.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.ui.entities.SearchResultMapActionBarElement;

import java.util.List;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.util.AppUtils;

public final class SearchResultAdapter extends RecyclerView.Adapter {
    public List<SearchResultMapActionBarElement> elements;
    public Activity activity;
    public SearchResultClickListener listener;

    /**
     * Returns the accent color for a selected element and the header text color otherwise, read
     * through the application-wide context rather than the adapter's activity.
     */
    public static int selectionColor(boolean selected) {
        return selected ? ConsumerItrafficApp.context.getResources().getColor(R.color.colorAccent) : ConsumerItrafficApp.context.getResources().getColor(R.color.uiMapHeaderTextColor);
    }

    @Override
    public final int getItemCount() { return this.elements.size(); }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchResultViewHolder convertedHolder = (SearchResultViewHolder) viewHolder;
        SearchResultMapActionBarElement element = this.elements.get(position);

        // A new drawable is built on each bind, so each card's border follows that card's own
        // selected flag.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        int strokeColor = selectionColor(element.selected);
        // The width that AppUtils.dpToPx returns for 1 dp is cast to int, which drops any
        // fraction.
        shape.setStroke((int) AppUtils.dpToPx(this.activity, 1), strokeColor);
        shape.setCornerRadius(this.activity.getResources().getDimension(R.dimen.searchResultCardCornerRadius));
        convertedHolder.container.setBackground(shape);
        int iconResId = element.iconResId;
        ImageView iconImageView = convertedHolder.iconView;
        iconImageView.setImageResource(iconResId);
        // The border, the icon tint and the title color all come from selectionColor, so a
        // selected element is highlighted the same way across the whole card.
        iconImageView.setColorFilter(selectionColor(element.selected));
        String title = this.activity.getString(element.titleResId);
        TextView titleTextView = convertedHolder.titleView;
        titleTextView.setText(title);
        titleTextView.setTextColor(selectionColor(element.selected));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_listenttry_search_result_item, container, false);
        return new SearchResultAdapter.SearchResultViewHolder(view);
    }

    /**
     * An inner, non-static class, so onClick can reach the adapter's elements and listener through
     * SearchResultAdapter.this.
     */
    public final class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final ImageView iconView;
        public final ViewGroup container;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.titleTextView);
            this.iconView = (ImageView) itemView.findViewById(R.id.iconImageView);
            this.container = (ViewGroup) itemView.findViewById(R.id.actionStripeContainer);
            // Clicks are taken on the container view, not on the root itemView.
            this.container.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The element is looked up in the live list at click time by layout position, so the
            // listener gets whatever element sits there now.
            SearchResultMapActionBarElement result = SearchResultAdapter.this.elements.get(this.getLayoutPosition());
            SearchResultAdapter.this.listener.onResultClicked(result);
        }
    }
}
