/*
 * Drives repeated calls to doWork, spaced by getIntervalMillis. start hands runAndReschedule to
 * the executor, or to a new thread when there is none. Each run does the work if the interval
 * since the last success has passed. Then, under the lock and only while started, it cancels any
 * pending run and schedules the next one. stop clears started, cancels the pending run and drops
 * the timer. The synchronized methods share this object's lock, and started gates each scheduling
 * path.
 */
package scheduler;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.logging.AppLogger;

/**
 * Runs doWork at most once per interval; without an executor, each later run is scheduled on one
 * java.util.Timer.
 */
public abstract class PeriodicWorker {
    public ScheduledExecutorService executor;
    public TimerTask nextRunTask; // for non-ScheduledExecutor usage
    private Timer timer; // for non-ScheduledExecutor usage
    public ScheduledFuture<?> nextRunFuture; // for ScheduledExecutor usage
    /**
     * Epoch milliseconds of the last successful doWork. It starts at 0, so the first run is due.
     */
    public long lastRunTime = 0;

    public abstract boolean doWork();

    public abstract long getIntervalMillis();

    public PeriodicWorker() {

    }

    public PeriodicWorker(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Cancels without interrupting, so a run already in progress carries on. The started check in
     * runAndReschedule then keeps that run from scheduling another after a stop.
     */
    public final synchronized void cancelNextRun() {
        AppLogger.log("cancelNextWorkRunTask()");

        if (nextRunTask != null) {
            nextRunTask.cancel();
        }

        if (nextRunFuture != null) {
            nextRunFuture.cancel(false);
        }
    }

    /**
     * Repeated calls do nothing while started. The first run goes to the executor or to a new
     * thread, never to the calling thread.
     */
    public synchronized void start() {
        AppLogger.log("start() with started  = " + started);
        //already started
        if (started) {
            return;
        }

        started = true;

        Runnable workDoerAndReScheduler = this::runAndReschedule;

        if (executor != null) {
            executor.execute(workDoerAndReScheduler);
        } else {
            new Thread(workDoerAndReScheduler).start();
        }
    }

    public synchronized void stop() {
        AppLogger.log("stop() with started  = " + started);
        //Not started
        if (!started) {
            return;
        }

        //stopping scheduler
        started = false;

        //Canceling the next worker run
        cancelNextRun();
        // Drops the Timer so that a later start lazily creates a new one, since a cancelled Timer
        // cannot accept more tasks.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //Run the worker and ReSchedule the next run
    public final void runAndReschedule() {
        AppLogger.log("doWorkAndScheduleNextUpdate()");

        // Work runs outside the lock, so start and stop are not blocked by it; a stop during the
        // work is seen below.
        if (System.currentTimeMillis() - lastRunTime >= getIntervalMillis()) {
            runIfDue();
        }

        synchronized (this) {
            if (!started) {
                return;
            }
            AppLogger.log("reScheduleNextWorkRun()start");
            // Cancelling before scheduling keeps at most one run pending at a time.
            cancelNextRun();
            scheduleNextRun();
            AppLogger.log("reScheduleNextWorkRun()finish");
        }
    }

    public final synchronized void scheduleNextRun() {
        AppLogger.log("scheduleNextWorkRun()");
        //not started !!
        if (!started) {
            return;
        }
        if (executor != null) {
            Runnable reScheduledTask = this::runAndReschedule;
            // The delay is what remains of the interval since the last success, or a full interval
            // once that has passed. With a 60000 ms interval and a success 15000 ms ago it is
            // 45000. After a failure with the last success 90000 ms ago it is 60000.
            long runTime = System.currentTimeMillis() - lastRunTime < getIntervalMillis() ? getIntervalMillis() - (System.currentTimeMillis() - lastRunTime) : getIntervalMillis();
            nextRunFuture = executor.schedule(reScheduledTask,runTime, TimeUnit.MILLISECONDS);
        } else {
            nextRunTask = new TimerTask() {
                @Override
                public void run() {
                    runAndReschedule();
                }
            };

            // The Timer is created on first need. Every later run without an executor shares it
            // and its single thread.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule
                    (nextRunTask, (System.currentTimeMillis() - lastRunTime < getIntervalMillis() ? getIntervalMillis() - (System.currentTimeMillis() - lastRunTime) : getIntervalMillis()) );
        }
    }

    /**
     * Every read and write of this field in the class happens inside code synchronized on this
     * object.
     */
    public boolean started;

    /**
     * lastRunTime moves only on success, so after a failure the next scheduled run finds the work
     * due again. This method is not synchronized; it runs outside the lock.
     */
    public final void runIfDue() {
        if (doWork()) {
            lastRunTime = System.currentTimeMillis();
        }
    }

}
