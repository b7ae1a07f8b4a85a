/*
 * A Lazy that reports itself initialized at all times; getValue returns the value field as is, and
 * toString renders it with String.valueOf.
 */
package app.lazy;

import java.io.Serializable;

public final class InitializedLazy<T> implements Lazy<T>, Serializable {
    public final T value = null;

    
    @Override
    public boolean isInitialized() {
        return true;
    }

    
    @Override
    public T getValue() {
        return this.value;
    }

    
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
