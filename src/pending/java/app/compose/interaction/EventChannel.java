/*
 * Contract for sending interaction events: an immediate send that returns a boolean, a suspending
 * send, and access to the channel.
 */
package app.compose.interaction;

import kotlin.Unit;

import com.squareup.picasso.B_2;

public interface EventChannel {
    boolean trySendEvent(final InteractionEvent event);

    Object sendEvent(final InteractionEvent event, kotlin.coroutines.Continuation<? super Unit> continuation);

    B_2 getChannel();
}
