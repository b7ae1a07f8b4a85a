/*
 * Extends FlingAnimation with flingWithProgress, and its default fling forwards to it with Q_2.a_5
 * as the callback.
 */
package app.gestures;

import L.I_2$b$a;
import L.Q_2;

public interface DragScrollAnimation extends FlingAnimation {
    Object flingWithProgress(I_2$b$a scope, float f, Qf.l callback, Hf.d_2 continuation);
    @Override
    default Object fling(I_2$b$a scope, float f, Hf.d_2 continuation) {
        return flingWithProgress(scope, f, Q_2.a_5, continuation);
    }}
