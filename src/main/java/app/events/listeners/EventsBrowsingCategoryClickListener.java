/*
 * Opens the category filter sheet anchored to the filter button. The adapter holds a copy of the
 * stored categories with an "any category" entry at index 0, and is marked with the id of the
 * activity's current category.
 */
package app.events.listeners;

import android.view.View;

import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.itraffic.ui.activities.events.EventsBrowsingActivity;

import java.util.ArrayList;
import java.util.List;

import app.events.adapters.CategoryFilterAdapter;
import app.stores.EventCategoryStore;

public final class EventsBrowsingCategoryClickListener implements View.OnClickListener {
    public final EventsBrowsingActivity activity;

    public EventsBrowsingCategoryClickListener(EventsBrowsingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<EventCategory> allEventCategories = new ArrayList<>(
                EventCategoryStore.getInstance().categories);
        // The entry is inserted into the copy, so the store's own list keeps its contents and
        // order.
        allEventCategories.add(0, EventCategory.getAnyCategoryInstance(this.activity));
        CategoryFilterAdapter adapter = new CategoryFilterAdapter(
                allEventCategories, this.activity.category.getId(), this.activity);
        this.activity.bottomSheetController.show(
                this.activity.binding.filterButton, adapter);
    }
}
