/*
 * Copies a subscription change onto the cached copy of the event in EventStore, then merges an
 * UPDATE for that copy. The subscriber count is taken from the given event, which the caller has
 * already adjusted, and is not recomputed from the cache.
 */
package com.zendanex.itraffic.utils;

import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.events.entities.EventWithOperation;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import java.util.Collections;

import app.cache.EntityCache;
import app.stores.EventStore;

/**
 * Just updates an event status in the event store
 */
public final class EventSubscriptionUpdateTask implements Runnable {
    public final Event event;
    public final boolean subscribed;

    public EventSubscriptionUpdateTask(Event event, boolean subscribed) {
        this.event = event;
        this.subscribed = subscribed;
    }

    @Override
    public void run() {
        EntityCache cache = EventStore.getInstance();
        Event e = (Event) cache.getById(event.getId());
        if (e != null) {
            e.setNumberOfSubscribers(event.getNumberOfSubscribers());
            e.setSubscribed(subscribed);
        }

        EventWithOperation op = new EventWithOperation(DataChangeOperation.UPDATE, e);
        EventStore.getInstance().mergeUpdates(Collections.singletonList(op), null, null, null, null);
    }
}
