/*
 * Shows event categories as coloured cards, each with a title and an image, and opens the events
 * of a category when its card is tapped. Both activity and categories are plain public fields with
 * no setter or null check. They must therefore be assigned before the RecyclerView first asks for
 * the item count or binds a row. The inner view holder reads those same fields at click time.
 */
package app.events.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.util.AppUtils;
import localization.InstructionText;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.itraffic.utils.NavigationUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public final class EventCategoryAdapter extends RecyclerView.Adapter<EventCategoryAdapter.CategoryViewHolder> {
    public Activity activity;
    public List<EventCategory> categories;

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(final CategoryViewHolder viewHolder, int index) {
        EventCategory category = this.categories.get(index);
        // A new GradientDrawable is made on every bind, filled with the category colour and given
        // corners of 3 dp converted to pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(category.getColor());
        drawable.setCornerRadius(AppUtils.dpToPx(ConsumerItrafficApp.context, 3));
        viewHolder.container.setBackground(drawable);
        if (category.isAnyCategory()) {
            viewHolder.title.setText(this.activity.getString(R.string.filter_any));
        } else {
            String localizedName = InstructionText.getLocalizedName(category.getLocalizedNames());
            viewHolder.title.setText(localizedName);
        }
        // For the any-category row, the pending Picasso request on this recycled ImageView is
        // cancelled first. Otherwise an image still loading for the row's previous category could
        // land on top of the fixed icon.
        if (category.isAnyCategory()) {
            Picasso.get().cancelRequest(viewHolder.icon);
            viewHolder.icon.setImageResource(2131230821);
        } else {
            Context context = this.activity;
            Resources r = context.getResources();
            int width = (int) r.getDimension(R.dimen.map_item_min_height_normal);
            int height = (int) r.getDimension(R.dimen.full_screen_event_image_height);
            Picasso p = Picasso.get();
            // The pixel width from map_item_min_height_normal is appended as a query, so a width
            // of 120 gives the image URL plus "?w=120". The image is then resized to that width by
            // the full_screen_event_image_height height and centre-cropped.
            String urlString = category.getImage() + "?w=" + width;
            RequestCreator request = p.load(urlString);
            request.resize(width, height);
            request.centerCrop();
            request.into(viewHolder.icon, null);
        }
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.item_event_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final ImageView icon;
        public final LinearLayout container;

        public CategoryViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title_view);
            this.icon = view.findViewById(R.id.icon);
            this.container = view.findViewById(R.id.container);
            this.container.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The layout position indexes categories directly, so a click reads the list as it is
            // now, not as it was when the row was bound.
            int index = this.getLayoutPosition();
            NavigationUtils.openEventsByCategory(activity, categories.get(index));
        }
    }

}
