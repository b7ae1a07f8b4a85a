/*
 * Holds the suspended state of a call with a saved pointer, a label and the resumed result. When
 * resumed, n records the value, sets the label's top bit, and passes itself to K_2.a with a null
 * first argument.
 */
package app.gestures;

import L.K_2;

@Jf.e_2(c = "androidx.compose.foundation.gestures.TapGestureDetectorKt", f = "TapGestureDetector.kt", l = 195, m = "consumeUntilUp")
public final class TapConsumeContinuation extends Jf.c_2 {
    public androidx.compose.ui.input.pointer.c_2 pointer;
    public int label;
    public Object result;

    // Always throws.
    public TapConsumeContinuation() {
        super((Hf.d_2) null);
        throw null;
    }

    public TapConsumeContinuation(Hf.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return K_2.a(null, this);
    }
}
