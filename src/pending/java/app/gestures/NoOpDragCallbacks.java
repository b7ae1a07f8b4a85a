/*
 * Shares one instance each of NoOpDragStarted and NoOpDragStopped, both built with arity 3 and no
 * continuation.
 */
package app.gestures;

public final class NoOpDragCallbacks {
    public static final NoOpDragStarted noOpOnDragStarted;
    public static final NoOpDragStopped noOpOnDragStopped;

    static {
        noOpOnDragStarted = new NoOpDragStarted(3, null);
        noOpOnDragStopped = new NoOpDragStopped(3, null);
    }

    @Jf.e_2(c = "androidx.compose.foundation.gestures.DraggableKt$NoOpOnDragStopped$1", f = "Draggable.kt", l = {}, m = "invokeSuspend")
    public static final class NoOpDragStopped extends Jf.i_2 implements Qf.q_2 {
        @Override // Qf.q_2
        public final Object b(Object scope, Object value, Object continuation) {
            return new NoOpDragStopped(3, (Hf.d_2) continuation).n(Df.y_2.a);
        }

        @Override
        public final Object n(Object obj) {
            // The incoming value is passed to Df.l.h, and Df.y_2.a is returned without further
            // work.
            Df.l.h(obj);
            return Df.y_2.a;
        }

        public NoOpDragStopped(int i, Hf.d_2 continuation) {
            super(i, continuation);
        }
    }
}
