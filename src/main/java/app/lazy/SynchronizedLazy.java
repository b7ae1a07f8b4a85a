/*
 * Holds a value that is published at most once. Field b holds the UninitializedValue sentinel
 * until getValue runs the initializer and stores the result with a compare-and-set through
 * VALUE_UPDATER. After a successful store the initializer reference is dropped, and later reads
 * return b without locking. toString calls getValue only when b already holds a value, so it never
 * runs the initializer.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    // Updates the field named "b" atomically.
    public static final AtomicReferenceFieldUpdater<SynchronizedLazy, Object> VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "b");
    public volatile Function0<? extends T> initializer;
    public volatile Object b;

    
    public SynchronizedLazy() {
        throw null;
    }

    
    public SynchronizedLazy(int i) {
    }

    
    @Override
    public boolean isInitialized() {
        return this.b != UninitializedValue.INSTANCE;
    }

    
    @Override
    public T getValue() {
        Object currentValue = this.b;
        UninitializedValue uninitializedValue = UninitializedValue.INSTANCE;
        if (currentValue != uninitializedValue) {
            return (T) currentValue;
        }
        Function0<? extends T> initializerFunction = this.initializer;
        if (initializerFunction != null) {
            T computedValue = initializerFunction.invoke();
            AtomicReferenceFieldUpdater localField = VALUE_UPDATER;
            // Several threads may each run the initializer, but only the first compareAndSet from
            // the sentinel wins. A losing thread leaves the loop once b no longer holds the
            // sentinel, and the final read returns the winner's value.
            do {
                if (localField.compareAndSet(this, uninitializedValue, computedValue)) {
                    this.initializer = null;
                    return computedValue;
                }
            } while (localField.get(this) == uninitializedValue);
        }
        return (T) this.b;
    }

    
    @Override
    public String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
