/*
 * Holds the suspended state of a call on a W_2 owner: a label, the resumed result, and saved
 * fields for the block, marker, state and a float. When resumed, n records the value and calls
 * owner.a again with itself as the continuation.
 */
package app.gestures;

import L.W_2;

@Jf.e_2(c = "androidx.compose.foundation.gestures.UpdatableAnimationState", f = "UpdatableAnimationState.kt", l = {101, 147}, m = "animateToZero")
public final class AnimateToZeroContinuation extends Jf.c_2 {
    public Qf.a_2 block;
    public Df.c_2 marker;
    public final W_2 owner;
    public int label;
    public W_2 updatableState;
    public float value;
    public Object result;

    public AnimateToZeroContinuation(W_2 updatableScrollState, Hf.d_2<? super AnimateToZeroContinuation> continuation) {
        super((Hf.d_2) continuation);
        this.owner = updatableScrollState;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Setting the top bit marks the label; for example, 1 becomes 1 | Integer.MIN_VALUE =
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return owner.a(null, null, this);
    }
}
