/*
 * A single mutate method that takes a priority, a block and a continuation.
 */
package app.gestures;

import androidx.compose.foundation.MutatePriority;

public interface ScrollMutator {

    Object mutate(MutatePriority mutatePriority, androidx.compose.foundation.gestures.g_2 block, Hf.d_2 continuation);
}
