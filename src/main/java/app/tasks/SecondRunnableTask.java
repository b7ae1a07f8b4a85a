/*
 * TimerTask that delegates each run to the Runnable supplied at construction, on the Timer's own
 * thread.
 */
package app.tasks;

import java.util.TimerTask;

public final class SecondRunnableTask extends TimerTask {

    public final Runnable task;

    public SecondRunnableTask(Runnable secondRunnable) {
        super();
        this.task = secondRunnable;
    }

    @Override
    public final void run() {
        task.run();
    }
}
