package app.dorverix;

/**
 * Separate from java.io.Closeable, and its close declares no checked exception.
 */
public interface Closeable2 {
    void close();
}
