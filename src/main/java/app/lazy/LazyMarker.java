/*
 * Empty generic interface with type parameter R; it declares no methods.
 */
package app.lazy;

public interface LazyMarker<R> {
}
