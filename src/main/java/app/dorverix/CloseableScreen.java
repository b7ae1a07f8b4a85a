/*
 * Contract for a screen that can be asked to close itself.
 */
package app.dorverix;

public interface CloseableScreen {
    void close();
}
