package geo

import android.location.Location

object LocationUtils {
    /** A Location from the given provider at the given coordinates. */
    @JvmStatic
    fun createLocation(latitude: Double, longitude: Double, provider: String): Location =
        Location(provider).apply {
            this.latitude = latitude
            this.longitude = longitude
        }
}
