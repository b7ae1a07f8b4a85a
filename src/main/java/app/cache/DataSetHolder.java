/*
 * Holds a replaceable set of items and announces each replacement on the default EventBus. The
 * first replacement posts the loaded event as sticky, so subscribers registering later still
 * receive it, and every later replacement posts the updated event.
 */
package app.cache;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class DataSetHolder<T> {
    public Set<T> data = new HashSet<>();
    public boolean dataSetLoaded;
    public final Object loadedEvent;
    public final Object updatedEvent;
    public final Object changedEvent;

    public DataSetHolder(Object loadedEvent, Object dataUpdatedEvent, Object changedEvent) {
        this.loadedEvent = loadedEvent;
        this.updatedEvent = dataUpdatedEvent;
        this.changedEvent = changedEvent;
    }

    /**
     * Synchronized so the loaded flag and the choice of event stay consistent across threads; for
     * example, calls A then B post loadedEvent, then updatedEvent.
     */
    public synchronized void setDataSet(Set<T> dataSet) {
        String.format("set called with data.size= %d and dataSet= %b", Integer.valueOf(dataSet.size()), Boolean.valueOf(this.dataSetLoaded));
        data = dataSet;
        if (this.dataSetLoaded) {
            EventBus.getDefault().post(updatedEvent);
            dataSet.size();
        } else {
            dataSetLoaded = true;
            EventBus.getDefault().postSticky(loadedEvent);
            Objects.toString(loadedEvent);
        }
    }
}
