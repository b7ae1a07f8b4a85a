package app.store;

import org.greenrobot.eventbus.EventBus;

import app.persistence.RepositoryProvider;

/**
 * Holds the value of a provider in memory. The first value seen is announced with availableEvent
 * (sticky), later saves with updatedEvent.
 */
public abstract class AbstractStore<T> {
    public final Object availableEvent;
    public final Object updatedEvent;
    public final RepositoryProvider<T> provider;
    public T data;

    public AbstractStore(Object availableEvent, Object updatedEvent, RepositoryProvider<T> provider) {
        this.availableEvent = availableEvent;
        this.updatedEvent = updatedEvent;
        this.provider = provider;
    }

    /** Reads the provider only while nothing is held. */
    public synchronized T get() {
        if (data == null) {
            data = provider.get();
            if (data != null) {
                EventBus.getDefault().postSticky(availableEvent);
            }
        }
        return data;
    }

    public synchronized void save(T value) {
        boolean hadData = data != null;
        provider.set(value);
        data = provider.get();
        if (hadData) {
            EventBus.getDefault().post(updatedEvent);
        } else {
            EventBus.getDefault().postSticky(availableEvent);
        }
    }
}
