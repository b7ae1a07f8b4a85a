/*
 * A FlingAnimation that keeps an animation state and the spec read from i_2.c. fling builds a g_2
 * block from the float, this object and the context, and returns whatever Ac.a_2.f gives for the
 * continuation, spec and block.
 */
package app.gestures;

import L.I_2$b$a;
import L.g_2;

public final class ScrollableState implements FlingAnimation {
    public final n0.j_2 spec;
    public I.z_2<Float> animationState;


    public ScrollableState(I.z_2 animationState) {
        n0.j_2 modifier = androidx.compose.foundation.gestures.i_2.c;
        spec = modifier;
        this.animationState = animationState;
    }

    @Override
    public final Object fling(I_2$b$a context, float f, Hf.d_2 continuation) {
        g_2 block = new g_2(f, this, context, null);
        return Ac.a_2.f(continuation, spec, block);
    }

    // Always throws.
    public ScrollableState() {
        throw null;
    }
}
