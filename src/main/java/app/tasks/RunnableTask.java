/*
 * TimerTask that runs the Runnable given at construction on the timer thread whenever it fires.
 */
package app.tasks;

import java.util.TimerTask;

public final class RunnableTask extends TimerTask {

    public final Runnable task;

    public RunnableTask(Runnable noOpRunnable) {
        super();
        this.task = noOpRunnable;
    }

    @Override
    public final void run() {
        task.run();
    }
}
