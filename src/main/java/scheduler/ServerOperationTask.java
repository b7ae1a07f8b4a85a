/*
 * Operation task whose error handling reports server-side rejections. When the server reports the
 * outdated-app error code, it posts a sticky ServerReportedErrorEvent to the default EventBus. Any
 * other error code, and any error that is not server-reported, is ignored here.
 */
package scheduler;

import com.zendanex.msgcommons.exceptions.ErrorCode;
import com.zendanex.msgcommons.exceptions.OperationException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import events.ServerReportedErrorEvent;
import model.ChangeSet;

public abstract class ServerOperationTask<T extends ChangeSet> extends OperationTask<T> {
    public ServerOperationTask() {

    }

    public ServerOperationTask(ScheduledExecutorService executor) {
        super(executor);
    }

    @Override
    public void onOperationError(OperationException exception) {
        if (exception instanceof ServerReportedException) {
            ServerReportedException reportedException = (ServerReportedException) exception;
            if (reportedException.errorCode == ErrorCode.OUTDATED_APP) {
                // The event is sticky, so a subscriber that registers later still receives the
                // most recent one.
                EventBus.getDefault().postSticky(new ServerReportedErrorEvent(reportedException));
            }
        }
    }
}
