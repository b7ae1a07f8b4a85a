/*
 * A change set wrapping one search-categories container, null until assigned.
 */
package app.crowd;

import com.zendanex.itraffic.entity.SearchCategoriesContainer;

import model.ChangeSet;

public final class SearchCategoriesHolder implements ChangeSet {
    public SearchCategoriesContainer searchCategories;
}
