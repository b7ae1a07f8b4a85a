/*
 * Declares a single no-argument flush() method with no result for implementers.
 */
package app.analytics4;

public interface EventFlusher {
    void flush();
}
