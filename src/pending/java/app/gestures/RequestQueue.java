/*
 * Keeps pending f_2.a_2 entries in a c0.a_2 vector seeded with a 16-slot array. cancelAll passes
 * one exception to each entry's b and then requires vector.p(). resumeAll calls s on each entry
 * and then j on the vector.
 */
package app.gestures;

import L.f_2;

import java.util.concurrent.CancellationException;

public final class RequestQueue {

    public final c0.a_2<f_2.a_2> requests;

    public RequestQueue() {
        this.requests = new c0.a_2<>(new f_2.a_2[16]);
    }

    public final void cancelAll(CancellationException cancellationException) {
        c0.a_2<f_2.a_2> vector = this.requests;
        int size = vector.c;
        int index = 0;
        // Each entry's b is copied into an array before any E call, so the calls run over a fixed
        // list and never read the vector.
        Xg.g_2[] continuations = new Xg.g_2[size];
        for (int i = 0; i < size; i++) {
            continuations[i] = ((f_2.a_2) vector.a[i]).b;
        }
        while (index < size) {
            continuations[index].E(cancellationException);
            index++;
        }
        // If vector.p() returns false after every E call, an IllegalStateException is thrown.
        if (!vector.p()) {
            throw new IllegalStateException("uncancelled requests present".toString());
        }
    }

    public final void resumeAll() {
        c0.a_2<f_2.a_2> vector = this.requests;
        // The upper bound is read from Wf.e_2(0, c - 1, 1).b.
        int last = new Wf.e_2(0, vector.c - 1, 1).b;
        for (int i = 0; i <= last; i++) {
            ((f_2.a_2) vector.a[i]).b.s(Df.y_2.a);
        }
        vector.j();
    }
}
