/*
 * Holds a TypedValue pool of type v_2; clear calls its d method while synchronized on this
 * instance.
 */
package ui.color;

import kotlin.Unit;

import F.v_2;

import android.util.TypedValue;

public final class SynchronizedTypedValueCache {
    public final v_2<TypedValue> typedValuePool = new v_2<>();

    public final void clear() {
        synchronized (this) {
            this.typedValuePool.d();
            Unit unitValue = Unit.INSTANCE;
        }
    }
}
