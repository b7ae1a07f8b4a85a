package app.events;

/**
 * Holds the queue that crash reports are added to.
 */
public final class ReportStore {
    public final EventQueue<String> queue;

    public ReportStore(EventQueue<String> queue) {
        this.queue = queue;
    }
}
