package app.analytics4;

/**
 * Pairs enqueue for PostHogEvent events with close.
 */
public interface EventQueue {
    void close();

    void enqueue(com.posthog.PostHogEvent event);
}
