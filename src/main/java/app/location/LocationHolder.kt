package app.location

import android.location.Location

/**
 * The latest fix the location services delivered (set by BaseLocationService.onNewLocation);
 * null until the first fix arrives. Callers read it under several names.
 */
object LocationHolder {

    @JvmField
    @Volatile
    var location: Location? = null

    val currentLocation: Location?
        get() = location

    val lastLocation: Location?
        get() = location

    val lastKnownLocation: Location?
        get() = location

    val selectedLocation: Location?
        get() = location

    fun getLocation(): Location? = location

    /** Time of the latest fix, 0 when there is none. */
    fun getTime(): Long = location?.time ?: 0L

    fun getBearing(): Float? = location?.bearing
}
