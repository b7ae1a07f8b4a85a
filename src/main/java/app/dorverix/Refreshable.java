/*
 * Contract for something that can be told to reload its content.
 */
package app.dorverix;

public interface Refreshable {
    void refresh();
}
