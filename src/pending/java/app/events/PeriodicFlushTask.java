/*
 * One pass of the periodic flush: it sends buffered items when p is non-empty, queues the report
 * and cleanup jobs and a q_2 task, and then calls p_2.b with false, but only when both y and x are
 * positive.
 */
package app.events;

public final class PeriodicFlushTask implements Runnable {

    public final com.bugfender.sdk.p_2 client;

    public PeriodicFlushTask(com.bugfender.sdk.p_2 client) {
        this.client = client;
    }

    @Override
    public final void run() {

        if (client.p.size() > 0) {
            client.l();
        }

        SdkRef sdkRef = client.i;
        ReportJob reportJob = new ReportJob(sdkRef);
        client.c.a(reportJob);

        CleanupTask cleanupTask = new CleanupTask(sdkRef);
        client.c.a(cleanupTask);

        com.bugfender.sdk.q_2 forceTask = new com.bugfender.sdk.q_2(client.i, client.j,
                client.u, client.q);
        client.d.submit(forceTask);

        if (client.y <= 0 || client.x <= 0) {
            return;
        }
        com.bugfender.sdk.p_2.b(client, false);
    }
}
