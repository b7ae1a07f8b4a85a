package status;

/**
 * Posted sticky when a real-time traffic refresh succeeds.
 */
public final class RealTimeUpdateSuccessEvent {
}
