package status;

import com.zendanex.msgcommons.exceptions.OperationException;

/**
 * Posted sticky when a real-time traffic refresh fails; carries the failure.
 */
public final class RealTimeUpdateErrorEvent {
    public final OperationException error;

    public RealTimeUpdateErrorEvent(OperationException error) {
        this.error = error;
    }
}
