/*
 * Captures a dropped-frame count and an elapsed time with their event context, then passes all
 * three to a descriptor source's dropped-frames callback when the event is invoked.
 */
package app.telemetry;

public final class DelayedStateRunner implements util.ListenerSet.Event {

    public final ContributeDescriptorSource.EventContext eventContext;

    public final int droppedFrames;

    public final long elapsedMs;

    public DelayedStateRunner(ContributeDescriptorSource.EventContext eventContext, int droppedFrames, long elapsedMs, long timestamp) {
        this.eventContext = eventContext;
        this.droppedFrames = droppedFrames;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final void invoke(Object obj) {
        // If the listener is not a descriptor source, this cast throws ClassCastException.
        ContributeDescriptorSource contributeDescriptorSource = (ContributeDescriptorSource) obj;
        int droppedFrames = this.droppedFrames;
        long elapsedMs = this.elapsedMs;
        contributeDescriptorSource.onDroppedFrames(this.eventContext, droppedFrames, elapsedMs);
    }
}
