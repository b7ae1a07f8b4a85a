package app.events;

import android.util.Log;

import java.io.IOException;

/**
 * Runs one of two tasks, selected by kind.
 */
public final class TimeoutTask implements Runnable {

    public final int kind;
    public final Object target;

    public TimeoutTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Only the first run creates the store; later runs keep the existing one.
            case 0: // creates the crash report store once
                if (((com.bugfender.sdk.p_2) target).r == null) {
                    EventQueue<String> crashQueue = ((SdkContext) ((com.bugfender.sdk.p_2) target).i).crashQueue;
                    ((com.bugfender.sdk.p_2) target).r = new ReportStore(crashQueue);
                }
                break;
            default: { // fails the pending call with a timeout
                final Exception exception = new IOException("TIMEOUT");
                // trySetException returns false once the call has already completed, so the
                // warning is logged only when the timeout wins.
                if (((tasks.TaskSource) target).trySetException(exception)) {
                    Log.w("Rpc", "No response");
                }
                break;
            }
        }
    }
}
