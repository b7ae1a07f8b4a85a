package app.compose.interaction;

import Df.y_2;

import com.squareup.picasso.B_2;

public interface EventChannel {
    /**
     * Non-suspending send; the boolean reports whether the event was taken.
     */
    boolean trySendEvent(final InteractionEvent event);

    /**
     * Suspending send in continuation form; may return the coroutine suspension marker.
     */
    Object sendEvent(final InteractionEvent event, Hf.d_2<? super y_2> continuation);

    B_2 getChannel();
}
