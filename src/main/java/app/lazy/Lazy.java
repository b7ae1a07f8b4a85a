/*
 * Read-only holder interface: isInitialized reports readiness and getValue returns the held value.
 */
package app.lazy;

public interface Lazy<T> {
    boolean isInitialized();
    T getValue();
}
