/*
 * Caches one entity from a RepositoryProvider and hands it out mapped through an EntityMapper. It
 * posts a sticky load event on the default EventBus when an entity first becomes available, and a
 * plain changed event on each replacement.
 */
package app.cache;

import org.greenrobot.eventbus.EventBus;
import app.mapping.EntityMapper;
import app.persistence.DescriptorStore;
import app.persistence.RepositoryProvider;

public class SingleEntityCache<ENTITY, BEAN> {
    public final Object changedEvent;
    public final Object loadEvent;
    public final RepositoryProvider<ENTITY> store;
    public final EntityMapper converter;
    public ENTITY entity;

    public SingleEntityCache(final Object loadEvent, final Object changedEvent, final DescriptorStore store, final EntityMapper converter) {
        this.store = store;
        this.changedEvent = changedEvent;
        this.loadEvent = loadEvent;
        this.converter = converter;
    }

    public final BEAN get() {
        // While the store returns null, every call queries it again and posts nothing.
        if (this.entity == null && (this.entity = (ENTITY)this.store.get()) != null) {
            EventBus.getDefault().postSticky(loadEvent);
        }
        return (BEAN) this.converter.mapNullable(this.entity);
    }

    public final void set(final ENTITY entity) {
        boolean b = false;
        if (this.entity != null) {
            b = true;
        }
        final RepositoryProvider<ENTITY> store = this.store;
        store.set(entity);
        // Reads the value back from the store, so the cache holds what the store returns rather
        // than necessarily the argument.
        this.entity = (ENTITY)store.get();
        if (b) {
            EventBus.getDefault().post(this.changedEvent);
        } else {
            EventBus.getDefault().postSticky(this.loadEvent);
        }
    }
}
