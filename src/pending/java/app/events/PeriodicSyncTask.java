/*
 * Scheduled by InitTask every x seconds; each run calls p_2.b on the client with true, unlike the
 * flush pass, which passes false.
 */
package app.events;

public final class PeriodicSyncTask implements Runnable {
    public final com.bugfender.sdk.p_2 client;

    public PeriodicSyncTask(com.bugfender.sdk.p_2 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        com.bugfender.sdk.p_2.b(client, true);
    }
}
