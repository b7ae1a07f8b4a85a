/*
 * Error subclass that carries only a message, so it is unchecked and needs no throws clause.
 */
package app.lazy;

public final class UninitializedLazyError extends Error {
    public UninitializedLazyError(String message) {
        super(message);
    }
}
