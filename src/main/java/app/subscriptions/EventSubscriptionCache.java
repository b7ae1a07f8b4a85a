package app.subscriptions;

/**
 * Posted by the event store after subscription, trending and own-event flags were merged into the
 * stored events (its changed event).
 */
public final class EventSubscriptionCache {
}
