/*
 * Keeps the report category container as one shared store on AbstractStore, built eagerly with two
 * event objects and a cache for the container class. Callers look up a subcategory by id in the
 * stored container, and a sync passes new categories to update, which saves them. The nested
 * comparator sorts subcategories by their order value.
 */
package app.stores;

import app.persistence.RepositoryProvider;
import app.store.AbstractStore;


import com.zendanex.itraffic.entity.CymeMexCategoriesContainer;
import com.zendanex.itraffic.entity.CymeMexSubCategory;
import com.zendanex.itraffic.repository.persistance.CymeMexCategoriesCache;

import java.util.Comparator;

public final class CymeMexCategoryStore extends AbstractStore {

    public final class SubcategoryOrderComparator implements Comparator<CymeMexSubCategory> {
        @Override
        public final int compare(CymeMexSubCategory o1, CymeMexSubCategory o2)
        {
            // Integer.compare is used rather than subtraction, so orders of large opposite sign
            // cannot overflow into a wrong sign.
            return Integer.compare(o1.getOrder(), o2.getOrder());
        }
    }

    public static final CymeMexCategoryStore instance = new CymeMexCategoryStore(new CymeMexCategoriesAvailableEvent(), new CymeMexCategoriesUpdatedEvent(), new CymeMexCategoriesCache(CymeMexCategoriesContainer.class));

    public CymeMexCategoryStore(Object cache, Object appHelper, RepositoryProvider cymeMexCategoriesCache) {
        super(cache, appHelper, cymeMexCategoriesCache);
    }

    /**
     * Scans the stored container's subcategories in order and returns the first whose id matches,
     * or null when none does. get() must already hold a container, since its result is cast and
     * dereferenced without a null check.
     */
    public final CymeMexSubCategory findSubcategory(int id) {
        for (CymeMexSubCategory subcategory : ((CymeMexCategoriesContainer) get()).getSubcategories()) {
            if (subcategory.getId() == id) {
                return subcategory;
            }
        }
        return null;
    }

    /**
     * Keeps the report categories the last sync brought, announcing them as the store's save does.
     */
    public final void update(CymeMexCategoriesContainer categories) {
        save(categories);
    }
}
