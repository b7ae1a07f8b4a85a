/*
 * Holds the shared event cache over EntityCache and merges server updates into it. mergeUpdates
 * first writes incoming event changes to the repository and reloads. Then, when any of the user
 * lists arrive, it recomputes per-event flags (created by the logged-in user, subscribed,
 * trending, subscriber count) for live events, writes them back as UPDATE operations and reloads
 * again. It ends by posting the update and changed events on the default EventBus, and
 * lastUpdateMillis records when events were last loaded or changed.
 */
package app.stores;

import app.cache.EntityCache;

import app.util.AppUtils;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.events.entities.EventWithOperation;
import com.zendanex.itraffic.repository.persistance.EventsPreferences;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import repository.DataRepository;

import app.data.EventCache;
import app.data.EventMapper;

import app.subscriptions.EventSubscriptionCache;

import org.greenrobot.eventbus.EventBus;

public final class EventStore extends EntityCache<Event, EventWithOperation> {

    public static EventStore instance;
    /**
     * Wall-clock millis, set after each ensureLoaded and after each applied batch of incoming
     * events; the flag pass does not touch it.
     */
    public long lastUpdateMillis;

    public EventStore(Object eventCache, Object eventMapper, Object eventSubscriptionCache, DataRepository eventStore) {
        super(eventCache, eventMapper, eventSubscriptionCache, eventStore);
    }

    public static EventStore getInstance() {
        if (instance == null) {
            EventCache eventCache = new EventCache();
            EventMapper eventMapper = new EventMapper();
            EventSubscriptionCache eventSubscriptionCache = new EventSubscriptionCache();
            com.zendanex.itraffic.repository.persistance.EventStore eventStore = new com.zendanex.itraffic.repository.persistance.EventStore();
            eventStore.preferences = new EventsPreferences(ConsumerItrafficApp.context);
            instance = new EventStore(eventCache, eventMapper, eventSubscriptionCache, eventStore);
        }
        return instance;
    }

    @Override
    public final synchronized void ensureLoaded() {
        super.ensureLoaded();
        // Stamped only after the base load returns, so the time marks a completed load.
        lastUpdateMillis = System.currentTimeMillis();
    }

    public final void mergeUpdates(List<EventWithOperation> events, List<Integer> subscribedIds, List<Integer> trendingIds, ArrayList<Event> yourEvents, HashMap<Integer, Integer> subscribersNum) {
        // Only when AppUtils reports the incoming list as non-empty are the repository write,
        // reload and timestamp done.
        if (AppUtils.isCollectionNotEmpty((Collection<?>) events)) {
            for (EventWithOperation e : events) {
                // An event whose creator name starts with "did_" gets a string resource from the
                // app context in place of that name; null events or null names are left as they
                // are.
                if (!(e.getEvent() == null || e.getEvent().getCreatorName() == null || !e.getEvent().getCreatorName().startsWith("did_"))) {
                    e.getEvent().setCreatorName(ConsumerItrafficApp.context.getString(2131951712));
                }
            }

            this.repository.update(events);
            // Reloading right after the write lets values() below see the merged events.
            reload();
            lastUpdateMillis = System.currentTimeMillis();
        }
        // The flag pass runs when at least one of subscribedIds, trendingIds or yourEvents is
        // non-null; subscribersNum on its own does not start it.
        if (!(subscribedIds == null && trendingIds == null && yourEvents == null)) {
            List<Event> myEvents;

            // The snapshot is taken under the store's lock, the same one ensureLoaded holds, so
            // values() is not read during a load.
            synchronized (this) {
                Collection<Event> all = values();
                myEvents = new ArrayList();
                for (Event event : all) {
                    // Keeps only events not expired and ending after now; for example, an event
                    // ending at 1000 ms checked at 2000 ms is dropped.
                    if (!event.isExpired() && event.getEndTimestampMillis() > System.currentTimeMillis()) {
                        myEvents.add(event);
                    }
                }
            }

            if (!AppUtils.isCollectionEmpty((Collection<?>) myEvents) && yourEvents != null) {
                // Every live event is cleared first, so afterwards only ids found in yourEvents
                // carry the flag.
                for (Event liveEvent : myEvents) {
                    liveEvent.setCreatedByLogedInUser(false);
                }
                for (Event cevent : yourEvents) {
                    int id = cevent.getId();
                    Event foundEvent = null;
                    for (Event s : myEvents) {
                        if (s.getId() == id) {
                            foundEvent = s;
                            break;
                        }
                    }
                    // A user's event that is not live here is added as-is with the flag set, so it
                    // is written back with the rest.
                    if (foundEvent == null) {
                        cevent.setCreatedByLogedInUser(true);
                        myEvents.add(cevent);
                    }else {
                        foundEvent.setCreatedByLogedInUser(true);
                    }

                }
            }
            if (!(AppUtils.isCollectionEmpty((Collection<?>) myEvents) || subscribedIds == null)) {
                for (Event liveEvent : myEvents) {
                    // Every live event's flag is reset from the list, so ids absent from
                    // subscribedIds become false.
                    liveEvent.setSubscribed(subscribedIds.contains(Integer.valueOf(liveEvent.getId())));
                }
            }
            if (!(AppUtils.isCollectionEmpty((Collection<?>) myEvents) || trendingIds == null)) {
                for (Event liveEvent : myEvents) {
                    liveEvent.setTrending(trendingIds.contains(Integer.valueOf(liveEvent.getId())));
                }
            }


            if (!(AppUtils.isCollectionEmpty((Collection<?>) myEvents) || subscribersNum == null || subscribersNum.isEmpty())) {
                for (Event liveEvent : myEvents) {
                    Integer numOfSubs = (Integer) subscribersNum.get(Integer.valueOf(liveEvent.getId()));
                    // Missing ids count as zero; for example, map {5:3} gives event 5 three
                    // subscribers and event 7 zero.
                    liveEvent.setNumberOfSubscribers(numOfSubs == null ? 0 : numOfSubs.intValue());
                }
            }

            DataRepository<Event, EventWithOperation> dataRepository = this.repository;
            List<EventWithOperation> updates = new ArrayList();
            if (!AppUtils.isCollectionEmpty((Collection<?>) myEvents)) {
                for (Event liveEvent : myEvents) {
                    EventWithOperation eventWithOperation = new EventWithOperation(DataChangeOperation.UPDATE, liveEvent);
                    updates.add(eventWithOperation);
                }
            }
            // When no event is live, an empty update list is still passed and the store reloads
            // anyway.
            dataRepository.update(updates);
            reload();
        }
        // The update notice (EventMapper) is what the map layers follow; the changed one
        // (EventSubscriptionCache) has the destinations rebuilt.
        EventBus.getDefault().post(updateEvent);
        EventBus.getDefault().post(changedEvent);
    }
}
