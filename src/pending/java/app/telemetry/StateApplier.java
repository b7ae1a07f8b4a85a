/*
 * Holds a video size and, when invoked on a descriptor source, reports that size through its
 * video-size-changed callback.
 */
package app.telemetry;

public final class StateApplier implements util.ListenerSet.Event {

    public final video.VideoSize size;

    public StateApplier(ContributeDescriptorSource.EventContext eventContext, video.VideoSize size) {
        this.size = size;
    }

    @Override
    public final void invoke(Object obj) {
        // A listener of any other type fails this cast with ClassCastException before the callback
        // runs.
        ContributeDescriptorSource contributeDescriptorSource = (ContributeDescriptorSource) obj;
        video.VideoSize size = this.size;
        contributeDescriptorSource.onVideoSizeChanged(size);
        int width = size.width;
    }
}
