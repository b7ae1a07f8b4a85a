/*
 * Creates the combined version source from every LibraryVersionInfo registered in the container,
 * sharing one lazily created HeartBeatInfoStore across calls.
 */
package app.version;

import java.util.List;
import java.util.Set;

import app.components.Container;
import app.components.InstanceFactory;
import app.components.QualifiedKey;

public final class VersionRegistrar implements InstanceFactory, com.google.common.base.Function<List<Throwable>, Boolean> {
    @Override
    public Boolean apply(List<Throwable> list) {
        return Boolean.valueOf(list.contains(Throwable.class));
    }

    @Override
    public Object create(Container container) {
        Set versions = container.getSet(QualifiedKey.of(LibraryVersionInfo.class));
        // The instance is checked before taking the class lock and again inside it, so racing
        // callers create at most one store and all receive that same instance.
        HeartBeatInfoStore heartBeatInfoStore = HeartBeatInfoStore.instance;
        if (heartBeatInfoStore == null) {
            synchronized (HeartBeatInfoStore.class) {
                heartBeatInfoStore = HeartBeatInfoStore.instance;
                if (heartBeatInfoStore == null) {
                    heartBeatInfoStore = new HeartBeatInfoStore();
                    HeartBeatInfoStore.instance = heartBeatInfoStore;
                }
            }
        }
        return new CombinedVersionInfo(versions, heartBeatInfoStore);
    }
}
