/*
 * Holds the search category container as an eagerly built shared store on AbstractStore.
 * getVisibleSearchCategories filters the stored categories down to those marked to show in a list,
 * keeping their stored order, and update saves a container brought by a sync.
 */
package app.stores;

import app.store.AbstractStore;

import app.navigation.utils.MapLanguages;

import app.persistence.RepositoryProvider;

import com.zendanex.itraffic.entity.SearchCategoriesContainer;
import com.zendanex.itraffic.entity.SearchCategory;
import com.zendanex.itraffic.repository.persistance.SearchCategoriesCache;

import java.util.ArrayList;

import app.data.SearchCategoryCache;

public final class SearchCategoryStore extends AbstractStore {

    public static final SearchCategoryStore instance = new SearchCategoryStore(new SearchCategoryCache(), new SearchCategoriesUpdatedEvent(), new SearchCategoriesCache(SearchCategoriesContainer.class));

    public SearchCategoryStore(Object cache, Object mapLanguages, RepositoryProvider searchCategoriesCache) {
        super(cache, mapLanguages, searchCategoriesCache);
    }

    public final ArrayList<SearchCategory> getVisibleSearchCategories() {
        // A missing container or a missing category list yields a new empty list, so callers never
        // receive null.
        if (get() == null || ((SearchCategoriesContainer) get()).getSearchCategories() == null) {
            return new ArrayList<>();
        }
        // A fresh list is built on each call, so a caller changing it leaves the stored container
        // untouched.
        ArrayList visibleCategories = new ArrayList();
        for (SearchCategory searchCategory : ((SearchCategoriesContainer) get()).getSearchCategories()) {
            if (searchCategory.isShouldShowInList()) {
                visibleCategories.add(searchCategory);
            }
        }
        return visibleCategories;
    }

    /**
     * Keeps the search categories the last sync brought, announcing them as the store's save does.
     */
    public final void update(SearchCategoriesContainer categories) {
        save(categories);
    }
}
