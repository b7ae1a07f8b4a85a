/*
 * Adds tryAwait, whose continuation is typed for a Boolean result.
 */
package app.gestures;

public interface FocusableScrollNode extends a1.b_2 {

    Object tryAwait(Hf.d_2<? super Boolean> continuation);
}
