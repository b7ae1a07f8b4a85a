package app.store;

import org.greenrobot.eventbus.EventBus;

import app.persistence.RepositoryProvider;

/**
 * Holds one value in memory over its RepositoryProvider. The first value found or saved posts the
 * available event (sticky); each later save posts the updated event.
 */
public abstract class AbstractStore<T> {
    private final Object availableEvent;
    private final Object updatedEvent;
    private final RepositoryProvider provider;
    private T value;

    public AbstractStore(Object availableEvent, Object updatedEvent, RepositoryProvider provider) {
        this.availableEvent = availableEvent;
        this.updatedEvent = updatedEvent;
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (value == null && (value = (T) provider.get()) != null) {
            EventBus.getDefault().postSticky(availableEvent);
        }
        return value;
    }

    public void save(T newValue) {
        boolean hadValue;
        synchronized (this) {
            hadValue = get() != null;
            provider.set(newValue);
            value = newValue;
        }
        if (hadValue) {
            EventBus.getDefault().post(updatedEvent);
        } else {
            EventBus.getDefault().postSticky(availableEvent);
        }
    }

    public void put(T newValue) {
        save(newValue);
    }
}
