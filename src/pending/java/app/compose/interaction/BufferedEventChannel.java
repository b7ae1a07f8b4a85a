/*
 * Creates its channel once with BufferOverflow.DROP_OLDEST and hands the same instance to every
 * getChannel caller. Events go in through trySendEvent or the suspending sendEvent.
 */
package app.compose.interaction;

import kotlin.Unit;

import com.squareup.picasso.B_2;
import com.squareup.picasso.D_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BufferedEventChannel implements EventChannel {
    public final B_2 channel;

    public BufferedEventChannel() {
        this.channel = D_2.a(0, 16, BufferOverflow.DROP_OLDEST, 1);
    }

    @Override
    public final B_2 getChannel() {
        return this.channel;
    }

    @Override
    public final boolean trySendEvent(final InteractionEvent event) {
        return this.channel.f(event);
    }

    @Override
    public final Object sendEvent(final InteractionEvent event, final kotlin.coroutines.Continuation<? super Unit> continuation) {
        final Object a = this.channel.a(event, continuation);
        // Returns COROUTINE_SUSPENDED as is, so the coroutine machinery resumes the caller later.
        // Any other result completes the send with Unit.
        if (a == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return a;
        }
        return Unit.INSTANCE;
    }
}
