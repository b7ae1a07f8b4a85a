/*
 * Lists event categories as selectable rows, highlights the one whose id equals selectedId, and
 * hands a tapped category to a CategoryListener. selectedId is final, so the highlighted row only
 * changes when a new adapter is built.
 */
package app.events.adapters;

import app.ui.DeviceInfo;

import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.itraffic.ui.utils.ImageTintCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public final class CategoryFilterAdapter extends SelectableAdapter {
    public final List<EventCategory> categories;
    public final int selectedId;
    public final CategoryListener listener;

    public CategoryFilterAdapter(List categories, int selectedId, CategoryListener listener) {
        this.categories = categories;
        this.listener = listener;
        this.selectedId = selectedId;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(SelectableViewHolder viewHolder, int position) {
        // updateSelection sets the divider and the check mark before the title and icon are
        // styled.
        super.updateSelection(viewHolder, position);
        EventCategory category = this.categories.get(position);
        String title = category.getName();
        int categoryId = category.getId();

        boolean selected = categoryId == this.selectedId;
        DeviceInfo.applyTitle(viewHolder.title, title, selected);
        selected = category.getId() == this.selectedId;
        // The any-category row uses the same fixed icon resource as EventCategoryAdapter. Every
        // other row loads its image URL through Picasso, and ImageTintCallback receives the
        // selected flag for that row.
        if (category.isAnyCategory()) {
            DeviceInfo.applyIcon(viewHolder.icon, 2131230821, selected);
        } else {
            String url = category.getImage();

            RequestCreator request = Picasso.get().load(url);
            request.centerCrop();
            request.fit();
            request.into(viewHolder.icon, new ImageTintCallback(viewHolder.icon, selected));
        }
    }

    @Override
    public final void onItemSelected(int position) {
        EventCategory category = this.categories.get(position);
        this.listener.onCategorySelected(category);
    }

    @Override
    public final boolean isItemSelected(int position) {
        // Matching is by id, so any number of categories sharing selectedId all show as selected.
        return this.categories.get(position).getId() == this.selectedId;
    }
}
