/*
 * Runs one of three jobs chosen by kind. Kind 0 performs a full send pass on an SDK client,
 * waiting on each step in turn and passing each UploadResult to p_2.a: first i(), then a session
 * update, and, only when x is positive, h(), g with the current status and a send task. Kind 1
 * counts down a latch to release a waiting thread, and any other kind handles a lost measurement
 * service connection.
 */
package app.events;

import android.content.ComponentName;

import com.google.android.gms.measurement.internal.J0_2;
import com.google.android.gms.measurement.internal.P2_2;
import com.google.android.gms.measurement.internal.u2_2;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several tasks, selected by kind.
 */
public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: // sends the collected data
                try {
                    // Each get() blocks this thread, so the steps run strictly in order; any
                    // exception ends the pass at that step and is logged with its message.
                    UploadResult<Boolean> initResult = (UploadResult) ((com.bugfender.sdk.p_2) target).i().get();
                    com.bugfender.sdk.p_2.a((com.bugfender.sdk.p_2) target, initResult);
                    com.bugfender.sdk.p_2 d = (com.bugfender.sdk.p_2) target;
                    com.bugfender.sdk.f_2 updateTask = new com.bugfender.sdk.f_2(d.i, d.n, d.f, d.m, d.s);
                    SessionUpdateTask sessionUpdateTask = new SessionUpdateTask(d.n, d.i, d.f, updateTask);
                    UploadResult updateResult = (UploadResult) d.d.submit(sessionUpdateTask).get();
                    com.bugfender.sdk.p_2.a((com.bugfender.sdk.p_2) target, updateResult);
                    if (((com.bugfender.sdk.p_2) target).x > 0) {
                        UploadResult<Boolean> flushResult = (UploadResult) ((com.bugfender.sdk.p_2) target).h().get();
                        com.bugfender.sdk.p_2.a((com.bugfender.sdk.p_2) target, flushResult);
                        ForceLaneInfoOffScreenEvent status = ((com.bugfender.sdk.p_2) target).s;
                        // Without a status in s the count step is skipped and the send step still
                        // follows.
                        if (status != null) {
                            UploadResult<Integer> countResult = (UploadResult) ((com.bugfender.sdk.p_2) target).g(status).get();
                            com.bugfender.sdk.p_2.a((com.bugfender.sdk.p_2) target, countResult);
                        }
                        com.bugfender.sdk.p_2 s = (com.bugfender.sdk.p_2) target;
                        Config config = s.k();
                        SendTask sendTask = new SendTask(s.n, s.k, config);
                        UploadResult sendResult = (UploadResult) s.d.submit(sendTask).get();
                        com.bugfender.sdk.p_2.a((com.bugfender.sdk.p_2) target, sendResult);
                    }
                } catch (Exception e) {
                    InternalLogger.error("Bugfender-SDK", "Error sending data: " + e.getMessage(), e);
                }
                break;
            case 1: // releases the waiting thread
                ((CountDownLatch) target).countDown();
                break;
            default: { // handles the loss of the measurement service connection
                final P2_2 connectionTask = (P2_2) target;
                u2_2 client = connectionTask.c;
                ComponentName componentName = new ComponentName(((J0_2) connectionTask.c.b).a, "com.google.android.gms.measurement.AppMeasurementService");
                client.j();
                // Only when e is non-null is it cleared, the disconnect logged with the component
                // name, and j and w run again, so a repeated loss notice does nothing more.
                if (client.e != null) {
                    client.e = null;
                    client.i().o.b(componentName, "Disconnected from device MeasurementService");
                    client.j();
                    client.w();
                }
                break;
            }
        }
    }
}
