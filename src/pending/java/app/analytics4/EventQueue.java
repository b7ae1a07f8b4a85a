package app.analytics4;

/**
 * Pairs enqueue for a_2 events with close.
 */
public interface EventQueue {
    void close();

    void enqueue(com.posthog.a_2 event);
}
