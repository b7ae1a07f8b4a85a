/*
 * A single fling method that takes a scope, a float and a continuation.
 */
package app.gestures;

import L.I_2$b$a;

public interface FlingAnimation {

    Object fling(I_2$b$a context, float f, Hf.d_2 continuation);
}
