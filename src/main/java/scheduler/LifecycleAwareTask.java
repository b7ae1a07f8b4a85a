package scheduler;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import events.AppEnteredBackgroundEvent;
import events.AppEnteredForegroundEvent;
import app.logging.AppLogger;
import model.ChangeSet;

/** Task which starts on application start/foreground and stops on application pause/background */
public abstract class LifecycleAwareTask<T extends ChangeSet> extends OperationTask<T> {

    /**
     * Both handlers run on a background thread; stop and start ignore repeated calls, so
     * duplicate lifecycle events are harmless.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAppEnteredBackgroundEvent(AppEnteredBackgroundEvent event) {
        AppLogger.log("stop() called from onAppEnteredBackgroundEvent"+this.getClass().getSimpleName());
        stop();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAppEnteredForegroundEvent(AppEnteredForegroundEvent event) {
        AppLogger.log("start() called from onAppEnteredBackgroundEvent"+this.getClass().getSimpleName());
        start();
    }
}
