/*
 * Interaction event holding one ReceiveEvent, set at construction and never reassigned.
 */
package app.compose.interaction;

public final class WrappedReceiveEvent implements InteractionEvent {
    public final ReceiveEvent wrappedValue;

    public WrappedReceiveEvent(final ReceiveEvent wrappedValue) {
        this.wrappedValue = wrappedValue;
    }
}
