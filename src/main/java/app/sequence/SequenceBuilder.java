/*
 * Abstract contract for emitting sequence values from coroutine code, either one value or every
 * element of an iterator, each call taking a Continuation.
 */
package app.sequence;

import kotlin.coroutines.Continuation;
import app.lazy.UnitValue;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SequenceBuilder<T> {

    public abstract Object yieldAll(Iterator<? extends T> iterator, Continuation<? super UnitValue> continuation);

    public abstract CoroutineSingletons yieldValue(Continuation continuation, Object value);
}
