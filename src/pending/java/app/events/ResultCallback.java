/*
 * Receives outcomes for one of two targets: an SDK client, whose status field s it sets, or a task
 * source, which onStatus completes from a Status. The constructor used decides which later cast
 * succeeds, so a method meant for the other target throws ClassCastException.
 */
package app.events;

import checks.Checks;

import com.google.android.gms.common.api.Status;

import remote.StatusCallback;
import status.PermissionStatus;
import tasks.TaskSource;

import java.util.concurrent.ThreadPoolExecutor;

public final class ResultCallback implements OutcomeListener, StatusCallback {

    public final Object target;
    public ResultCallback(com.bugfender.sdk.p_2 client) {
        this.target = client;
    }

    public ResultCallback(TaskSource source) {
        Checks.notNull(source);
        this.target = source;
    }


    @Override
    public void onFailure(Throwable th) {
        // A g_2 failure stops the client by shutting down c's thread pool, d and b; any other
        // failure installs the default status only when s is still null, so an earlier status is
        // kept.
        if (th instanceof com.bugfender.sdk.g_2) {
            com.bugfender.sdk.c_2 executorHolder = ((com.bugfender.sdk.p_2) target).c;
            ThreadPoolExecutor threadPoolExecutor = executorHolder.a;
            if (threadPoolExecutor != null) {
                threadPoolExecutor.shutdown();
            }
            ((com.bugfender.sdk.p_2) target).d.shutdown();
            ((com.bugfender.sdk.p_2) target).b.shutdown();
            return;
        }
        if (((com.bugfender.sdk.p_2) target).s == null) {
            ((com.bugfender.sdk.p_2) target).s = ForceLaneInfoOffScreenEvent.DEFAULT;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // A new status is built from the received object's three fields rather than storing that
        // object.
        ForceLaneInfoOffScreenEvent status = (ForceLaneInfoOffScreenEvent) obj;
        ((com.bugfender.sdk.p_2) target).s = new ForceLaneInfoOffScreenEvent(status.latestVersion, status.active, status.enforced);
    }

    @Override
    public void onStatus(Object obj) {
        PermissionStatus.complete((Status) obj, null, (TaskSource) target);
    }

}
