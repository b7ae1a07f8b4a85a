/*
 * Keeps an in-memory map from id to entity, filled from a DataRepository, and announces loading
 * and updates on the default EventBus. ensureLoaded, which values also triggers, fills the map
 * once and posts a sticky load event. update writes to the repository, rebuilds the map and posts
 * a plain update event. Until the cache is loaded, getById reads straight from the repository.
 */
package app.cache;

import org.greenrobot.eventbus.EventBus;
import destination.DestinationInfo;
import repository.DataRepository;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EntityCache<T extends DestinationInfo, Y> {
    public final Object loadEvent;
    public final Object updateEvent;
    /**
     * reload replaces this map as a whole instead of editing it, so a reader never sees it
     * half-filled.
     */
    public volatile HashMap<Integer, T> itemsById = new HashMap<>();
    public boolean loaded;

    public final DataRepository<T, Y> repository;

    public final Object changedEvent;

    public EntityCache(Object loadEvent, Object updateEvent, Object changedEvent, DataRepository<T, Y> repository) {
        this.loadEvent = loadEvent;
        this.updateEvent = updateEvent;
        this.changedEvent = changedEvent;
        this.repository = repository;
    }

    public void reload() {
        final List<T> all = this.repository.getAll();
        final HashMap<Integer, T> fresh = new HashMap<>();
        final Iterator<T> iterator = all.iterator();
        while (iterator.hasNext()) {
            final T t = iterator.next();
            // When ids repeat, the entity that comes last from the repository is the one kept.
            fresh.put(t.getId(), t);
        }
        this.itemsById = fresh;
    }

    public final T getById(final int n) {
        if (this.loaded) {
            return this.itemsById.get(n);
        }
        return (T)this.repository.get(n);
    }


    public synchronized Collection<T> values() {
        if (!this.loaded) {
            this.ensureLoaded();
        }
        // The returned view belongs to the current map; a later reload swaps in a new map that
        // this view does not reflect.
        return this.itemsById.values();
    }

    public synchronized void ensureLoaded() {
        if (!this.loaded) {
            this.reload();
            this.loaded = true;
            final HashMap<Integer, T> itemsById = this.itemsById;
            itemsById.size();
            EventBus.getDefault().postSticky(this.loadEvent);
        }
    }

    public void update(final List<Y> list) {
        list.size();
        this.itemsById.size();
        this.repository.update(list);
        this.reload();
        final HashMap<Integer, T> itemsById = this.itemsById;
        itemsById.size();
        EventBus.getDefault().post(this.updateEvent);
    }
}
