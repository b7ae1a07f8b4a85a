/*
 * Listener interface that takes latitude and longitude changes as two separate callbacks.
 */
package app.geo.listeners;

public interface CoordinateListener {
    void onLatitudeChanged(double latitude);

    void onLongitudeChanged(double longitude);
}
