/*
 * Receives the category a user picked from a category list.
 */
package app.events.adapters;

import com.zendanex.itraffic.events.entities.EventCategory;

public interface CategoryListener {
    void onCategorySelected(EventCategory category);
}
