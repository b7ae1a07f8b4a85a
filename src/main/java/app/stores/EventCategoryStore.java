/*
 * Caches event categories as a lazily built singleton over EntityCache, wired with a category
 * cache, two event objects and a persistence-backed repository that reads EventsPreferences from
 * the app context. Each reload copies every category from the repository into the public
 * categories list and then runs the base reload, so the list matches the repository as of the
 * latest reload. The nested comparator orders categories by name.
 */
package app.stores;

import app.cache.EntityCache;

import repository.DataRepository;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.itraffic.repository.persistance.EventsPreferences;

import java.util.Comparator;
import java.util.List;

import busevents.EventCategoriesChangedEvent;
import busevents.EventCategoriesUpdatedEvent;
import busevents.EventCategoryCache;

public final class EventCategoryStore extends EntityCache<EventCategory, EventCategory> {

    public final class EventCategoryNameComparator implements Comparator<EventCategory> {
        @Override
        public final int compare(EventCategory o1, EventCategory o2)
        {
            return o1.getName().compareTo(o2.getName());
        }
    }

    public static EventCategoryStore instance;
    /**
     * Null until the first reload, then replaced as a whole by each later reload rather than
     * edited in place.
     */
    public List<EventCategory> categories;

    public EventCategoryStore(Object eventCategoryCache, Object colorUtils, Object categoryMapper, DataRepository<EventCategory, EventCategory> eventCategoryStore) {
        super(eventCategoryCache, colorUtils, categoryMapper, eventCategoryStore);
    }

    public static EventCategoryStore getInstance()
    {
        if (instance == null) {
            EventCategoryCache eventCategoryCache = new EventCategoryCache();
            EventCategoriesUpdatedEvent colorUtils = new EventCategoriesUpdatedEvent();
            EventCategoriesChangedEvent categoryMapper = new EventCategoriesChangedEvent();
            com.zendanex.itraffic.repository.persistance.EventCategoryStore eventCategoryStore = new com.zendanex.itraffic.repository.persistance.EventCategoryStore();
            // Preferences are attached before the repository is handed to the store, so it is
            // ready from the store's first use.
            eventCategoryStore.preferences = new EventsPreferences(ConsumerItrafficApp.context);
            instance = new EventCategoryStore(eventCategoryCache, colorUtils, categoryMapper, eventCategoryStore);
        }
        return instance;
    }

    @Override
    public final void reload()
    {
        // categories is refreshed before the base reload runs, so the list is already current
        // while that reload proceeds.
        categories = repository.getAll();
        super.reload();
    }
}
