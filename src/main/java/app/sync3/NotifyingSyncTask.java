/*
 * Extends the real-time refresh with sticky status events on the default EventBus. Each outcome
 * first runs the base handling, then removes the other outcome's sticky event and posts its own. A
 * late subscriber therefore gets the status of the latest refresh from this task rather than both.
 */
package app.sync3;

import com.zendanex.msgcommons.exceptions.OperationException;

import java.util.concurrent.ScheduledExecutorService;

import status.RealTimeUpdateErrorEvent;
import status.RealTimeUpdateSuccessEvent;

import network.realtime.RealTimeRefreshTask;

import app.traffic.realtime.RealTimeData;

import org.greenrobot.eventbus.EventBus;

public final class NotifyingSyncTask extends RealTimeRefreshTask {
    public NotifyingSyncTask(ScheduledExecutorService scheduler) {
        super(scheduler);
    }

    /**
     * Base handling runs first. Then EventBus.getDefault() receives the success event class, followed by a new
     * error event.
     */
    @Override
    public final void onOperationError(OperationException error) {
        super.onOperationError(error);
        EventBus.getDefault().removeStickyEvent(RealTimeUpdateSuccessEvent.class);
        EventBus.getDefault().postSticky(new RealTimeUpdateErrorEvent(error));
    }

    @Override
    public final void handleResult(RealTimeData realTimeData) {
        // The base handling of the data runs before the success status is published.
        super.handleResult(realTimeData);
        EventBus.getDefault().removeStickyEvent(RealTimeUpdateErrorEvent.class);
        EventBus.getDefault().postSticky(new RealTimeUpdateSuccessEvent());
    }
}
