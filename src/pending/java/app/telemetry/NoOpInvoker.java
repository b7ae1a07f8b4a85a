/*
 * An event whose invoke only casts and null-checks its argument and does nothing else.
 */
package app.telemetry;

public final class NoOpInvoker implements util.ListenerSet.Event {
    @Override
    public final void invoke(Object obj) {
        ((ContributeDescriptorSource) obj).getClass();
    }
}
