/*
 * Holds the suspended state of a call on a b_2 node: a label, the resumed result and a saved node.
 * When resumed, n records the value, sets the label's top bit, and passes the owner and itself to
 * the static b_2.K1.
 */
package app.gestures;

@Jf.e_2(c = "androidx.compose.foundation.gestures.DragGestureNode", f = "Draggable.kt", l = 566, m = "processDragCancel")
public final class DragCancelContinuation extends Jf.c_2 {
    public androidx.compose.foundation.gestures.b_2 dragNode;
    public int label;
    public final androidx.compose.foundation.gestures.b_2 owner;
    public Object result;

    public DragCancelContinuation(androidx.compose.foundation.gestures.b_2 draggableNode, Hf.d_2<? super DragCancelContinuation> continuation) {
        super((Hf.d_2) continuation);
        this.owner = draggableNode;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE has only the sign bit set, so OR-ing it in keeps the lower label bits.
        this.label |= Integer.MIN_VALUE;
        return androidx.compose.foundation.gestures.b_2.K1(this.owner, this);
    }
}
