/*
 * Holds the app-wide cache of updates. A single static instance is built when the class loads. It
 * joins two data-source event objects, an UpdatesPersistor and an UpdateEntityMapper into
 * SharedPrefsListCache, which keeps UpdateEntity values in storage and exposes Update items.
 * Callers read the cached list through get.
 */
package app.updates;

import app.cache.SharedPrefsListCache;
import app.mapping.EntityMapper;
import app.persistence.DescriptorStore;
import com.zendanex.itraffic.entity.Update;
import com.zendanex.itraffic.entity.UpdateEntity;
import com.zendanex.itraffic.app.ConsumerItrafficApp;
import datasource.UpdatesDataSourceAvailableEvent;
import datasource.UpdatesDataSourceUpdatedEvent;

public final class UpdatesStore extends SharedPrefsListCache<UpdateEntity, Update> {
    public static final UpdatesStore instance;

    /**
     * Delegates to the superclass getItems without any mapping or refresh of its own.
     */
    public final java.util.List<Update> get() {
        return getItems();
    }

    static {
        // Takes the value ConsumerItrafficApp.appContext holds at class load; later changes to it are
        // not seen.
        UpdatesPersistor persistor = new UpdatesPersistor(ConsumerItrafficApp.appContext, UpdateEntity.class);
        instance = new UpdatesStore(new UpdatesDataSourceAvailableEvent(), new UpdatesDataSourceUpdatedEvent(), persistor, new UpdateEntityMapper());
    }

    public UpdatesStore(Object loadEvent, Object changedEvent, DescriptorStore persistor, EntityMapper mapper) {
        super(loadEvent, changedEvent, persistor, mapper);
    }
}
