package scheduler;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import events.AppEnteredBackgroundEvent;
import events.AppEnteredForegroundEvent;

public abstract class ToggleableWorker {
    public abstract void runTask();

    public abstract void stopTask();

    public boolean running;

    /**
     * Guarded by running, so repeated foreground events start at most one thread until stop()
     * runs.
     */
    public final synchronized void start() {
        if (running) {
            return;
        }

        running = true;

        // runTask runs on its own thread; start returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runTask();
            }
        }).start();
    }

    public final synchronized void stop() {
        if (!running) {
            return;
        }

        running = false;

        // Called while holding this object's lock, so start waits until stopTask returns.
        stopTask();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAppEnteredBackgroundEvent(AppEnteredBackgroundEvent event) {
        stop();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAppEnteredForegroundEvent(AppEnteredForegroundEvent event) {
        start();
    }

}
