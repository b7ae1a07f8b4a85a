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

    /**
     * Reads the provider only while nothing is held. Events are posted outside the store's lock: a
     * subscriber that registers on the bus reads the store while the bus holds its own lock.
     */
    public T get() {
        T value;
        boolean loaded;
        synchronized (this) {
            loaded = data == null;
            if (loaded) {
                data = provider.get();
            }
            value = data;
        }
        if (loaded && value != null) {
            EventBus.getDefault().postSticky(availableEvent);
        }
        return value;
    }

    public void save(T value) {
        boolean hadData;
        synchronized (this) {
            hadData = data != null;
            provider.set(value);
            data = provider.get();
        }
        if (hadData) {
            EventBus.getDefault().post(updatedEvent);
        } else {
            EventBus.getDefault().postSticky(availableEvent);
        }
    }
}
