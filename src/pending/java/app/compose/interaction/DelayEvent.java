/*
 * A family of delay events: DelayMillis carries a time in milliseconds, and each of the two
 * wrapper classes holds one DelayMillis, so consumers tell them apart by class.
 */
package app.compose.interaction;

public interface DelayEvent extends InteractionEvent {

    public static final class WrappedCancelEvent implements DelayEvent {
        public final DelayEvent.DelayMillis wrapped;

        public WrappedCancelEvent(final DelayEvent.DelayMillis wrapped) {
            this.wrapped = wrapped;
        }
    }

    public static final class DelayMillis implements DelayEvent {
        /**
         * No check is made here, so zero or negative times are stored as given.
         */
        public final long timeMillis;

        public DelayMillis(final long timeMillis) {
            this.timeMillis = timeMillis;
        }
    }

    public static final class WrappedDelayEvent implements DelayEvent {
        public final DelayEvent.DelayMillis wrapped;

        public WrappedDelayEvent(final DelayEvent.DelayMillis wrapped) {
            this.wrapped = wrapped;
        }
    }
}
