/*
 * Singleton sentinel; SynchronizedLazy compares field b with INSTANCE by identity to detect that
 * no value has been stored yet.
 */
package app.lazy;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
