/*
 * Interaction event holding one ValueEvent, set at construction and never reassigned.
 */
package app.compose.interaction;

public final class WrappedValueEvent implements InteractionEvent {
    public final ValueEvent wrappedValue;

    public WrappedValueEvent(final ValueEvent wrappedValue) {
        this.wrappedValue = wrappedValue;
    }
}
