/*
 * Runs one of two jobs chosen by kind. Kind 0, which InitTask schedules as the client's refresh
 * loop, builds a status request from the client's current config and submits it with a
 * ResultCallback that stores the answer. Any other kind calls the cancel listener of a
 * CancelNotifier.
 */
package app.events;

public final class ScheduledTask implements Runnable {

    public final int kind;
    public final Object target;

    public ScheduledTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: { // submits the periodic status request
                com.bugfender.sdk.p_2 client = (com.bugfender.sdk.p_2) target;
                Config config = client.k();
                ResultCallback callback = new ResultCallback(client);
                LanesInfoNotAvailableEvent event = new LanesInfoNotAvailableEvent(client.n, config, client.k,
                        callback, client.i);
                client.d.submit(event);
                break;
            }
            default: { // notifies the cancel listener, if any
                // Reading and calling the listener inside the notifier's lock serializes this call
                // with any other code that takes the same lock.
                synchronized (((tasks.CancelNotifier) target).lock) {
                    tasks.CancelListener listener = ((tasks.CancelNotifier) target).listener;
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
                break;
            }
        }
    }
}
