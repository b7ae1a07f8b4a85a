/*
 * b ignores the scope and the offset, creates a new instance bound to the given continuation, and
 * runs n with Df.y_2.a. n passes that value to Df.l.h and returns Df.y_2.a.
 */
package app.gestures;

@Jf.e_2(c = "androidx.compose.foundation.gestures.DraggableKt$NoOpOnDragStarted$1", f = "Draggable.kt", l = {}, m = "invokeSuspend")
public final class NoOpDragStarted extends Jf.i_2 implements Qf.q_2 {
    @Override // Qf.q_2
    public final Object b(Object scope, Object offset, Object continuation) {
        return new NoOpDragStarted(3, (Hf.d_2) continuation).n(Df.y_2.a);
    }

    @Override
    public final Object n(Object obj) {
        Df.l.h(obj);
        return Df.y_2.a;
    }

    public NoOpDragStarted(int i, Hf.d_2 continuation) {
        super(i, continuation);
    }
}
