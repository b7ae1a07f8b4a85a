package app.updates;

import app.cache.SharedPrefsListCache;
import app.mapping.EntityMapper;
import app.persistence.DescriptorStore;
import com.zendanex.itraffic.entity.Update;
import com.zendanex.itraffic.entity.UpdateEntity;
import com.zendanex.itraffic.app.ConsumerItrafficApp;

public final class UpdatesStore extends SharedPrefsListCache<UpdateEntity, Update> {
    /**
     * Built once in the static initializer, so the first access to the class creates the persistor
     * and mappers.
     */
    public static final UpdatesStore instance;

    static {
        ContributeDescriptorSource contributeDescriptorSource = new ContributeDescriptorSource();
        CyclingDescriptorSource cyclingDescriptorSource = new CyclingDescriptorSource();
        // Takes the value ConsumerItrafficApp.appContext holds at class load; later changes to it are
        // not seen.
        UpdatesPersistor persistor = new UpdatesPersistor(ConsumerItrafficApp.appContext, UpdateEntity.class);
        instance = new UpdatesStore(contributeDescriptorSource, cyclingDescriptorSource, persistor, new UpdateEntityMapper());
    }

    public UpdatesStore(Object cdSource, Object cySource, DescriptorStore persistor, EntityMapper mapper) {
        super(cdSource, cySource, persistor, mapper);
    }
}
