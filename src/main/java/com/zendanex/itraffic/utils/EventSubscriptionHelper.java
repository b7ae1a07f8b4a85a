/*
 * Applies a local subscribe or unsubscribe to an event. It updates the event's flag and subscriber
 * count, queues the change in the persisted SubscriptionsSyncer queue for upload, and pushes the
 * new values into EventStore on a background thread. For a subscribe it also offers a calendar
 * entry, and it shows a toast either way. The queue entry carries only the event id and the new
 * state.
 */
package com.zendanex.itraffic.utils;

import android.app.Activity;
import android.widget.Toast;

import com.zendanex.itraffic.events.entities.Event;

import java.io.Serializable;
import java.util.Calendar;

import calendar.CalendarEvent;
import calendar.CalendarPrompt;

/**
 * Helper class for handling event subscriptions.
 */
public final class EventSubscriptionHelper implements Serializable {
    public Activity activity;
    public retrofit2.Call request;
    public final CalendarPrompt calendarHelper;

    public EventSubscriptionHelper(Activity activity) {
        this.activity = activity;
        calendarHelper = new CalendarPrompt(activity, null);
    }

    /**
     * Updates the subscription state and subscriber count of the event, queues the change
     * for syncing and updates the event store.
     * @param event to update
     * @param subscribed Subscription state of the event
     */
    public final void updateSubscription(Event event, boolean subscribed) {
        event.setSubscribed(subscribed);
        // Each call moves the count by exactly one without checking the earlier state: two
        // subscribe calls add 2, and unsubscribing at 0 gives -1.
        int subs = event.getNumberOfSubscribers();
        if (subscribed) {
            subs++;
        } else {
            subs--;
        }
        event.setNumberOfSubscribers(subs);

        PendingSyncQueue q = SubscriptionsSyncer.getInstance();
        SubscriptionsSyncer.EventWithLikeStatus status =
                new SubscriptionsSyncer.EventWithLikeStatus(event.getId(), subscribed);
        // Locking on the queue matches its synchronized methods, so the offer and the save happen
        // together, with no processPending poll in between.
        synchronized (q) {
            q.pending.offer(status);
            q.savePending();
        }

        event.setSubscribed(subscribed);

        // The outer thread only starts the inner one, so the store update runs off the calling
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Thread(new EventSubscriptionUpdateTask(event, subscribed)).start();
            }
        }).start();

        if (subscribed) {
            // Keep only the time of day of the event's start and end, on 1970-01-01
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(event.getStartTimestampMillis());

            c.set(1970, 0, 1, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
            long fromMillis = c.getTimeInMillis();

            c.setTimeInMillis(event.getEndTimestampMillis());
            c.set(1970, 0, 1, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));

            // Duration is the end time of day minus the start time of day: 09:30 to 11:00 gives
            // 5,400,000 ms, while an event from 23:00 to 01:00 gives a negative value.
            long duration = c.getTimeInMillis() - fromMillis;

            CalendarEvent calendarEvent = new CalendarEvent(
                    event.getName(),
                    event.getStartTimestampMillis(),
                    duration,
                    event.getEndTimestampMillis(), null);
            calendarHelper.showAddToCalendarDialog(calendarEvent);
        }

        // The message is picked by the new state, and the event name fills its format argument.
        int msgId = subscribed ? 2131952845 : 2131952933;
        Toast.makeText(activity, activity.getString(msgId, event.getName()), Toast.LENGTH_SHORT).show();
    }
}
