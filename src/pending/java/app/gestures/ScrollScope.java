/*
 * scroll runs a block that receives a ScrollSpeedConverter at a MutatePriority. dispatchDelta and
 * isScrollInProgress must be implemented, while both can-scroll checks default to true.
 */
package app.gestures;

import androidx.compose.foundation.MutatePriority;

public interface ScrollScope {

    Object scroll(MutatePriority mutatePriority, Qf.p_2<? super ScrollSpeedConverter, ? super Hf.d_2<? super Df.y_2>, ? extends Object> block, Hf.d_2<? super Df.y_2> continuation);

    default boolean canScrollBackward() {
        return true;
    }

    default boolean canScrollForward() {
        return true;
    }

    float dispatchDelta(float f);

    boolean isScrollInProgress();
}
