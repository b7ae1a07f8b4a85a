/*
 * Keeps the last accepted device fix in memory and writes it to the default shared preferences
 * under "LastLocation.*" keys, and can rebuild a Location from those keys on request. saveLocation
 * accepts a fix only in four cases: it is the first one, it lies more than 250 m from the held
 * fix, its accuracy is meaningfully better, or it comes more than a minute after the held fix. Any
 * other fix is logged and dropped. The in-memory lastLocation is the only state the filter
 * compares against, and reading from preferences never fills it, so on a fresh instance the first
 * non-null fix always passes. A shared instance comes from getInstance.
 */
package location

import android.content.Context
import android.location.Location
import app.logging.AppLogger
import androidx.preference.PreferenceManager

class LastLocationStore {

    /**
     * Set only when saveLocation accepts a fix; it is public, so any outside write also changes
     * what the next fix is compared with.
     */
    var lastLocation: Location? = null

    /**
     * A null location skips every rule and only logs the rejection.
     */
    fun saveLocation(location: Location?, context: Context) {
        val previousLocation = lastLocation

        //in minutes
        val maxTimeBuffer = 1

        //in meters
        val targetAccuracy = 250f

        //in meters
        val accuracyBuffer = 10f

        val shouldSave = if (location != null) {

            // The first fix always saves. Accuracy is a radius, so a smaller value is better: 20 m
            // to 13 m saves under accuracyImproved (7 ≥ 30% of 20 = 6), 20 m to 15 m does not.
            if (previousLocation != null) {

                // moved farther than targetAccuracy
                val movedFar = previousLocation.distanceTo(location) > targetAccuracy

                // small modification (accuracy improved)
                val accuracyImproved = location.hasAccuracy() &&
                        (!previousLocation.hasAccuracy()
                                || previousLocation.accuracy - location.accuracy >= accuracyBuffer
                                || previousLocation.accuracy - location.accuracy >= previousLocation.accuracy * 0.3f)

                // One minute in milliseconds: 1 * 60 * 1000 = 60,000.
                val maxAllowedTime = maxTimeBuffer * 60 * 1000
                val currentTime = System.currentTimeMillis()

                // A previous fix without a timestamp is placed 60,001 ms ago, so previousTooOld holds when
                // the new fix is stamped now.
                val previousLocationTime = if (previousLocation.time > 0)
                    // A time of 0 or less is treated as unknown.
                    previousLocation.time
                else
                    currentTime - (maxAllowedTime + 1)

                // A new fix with no time is taken as stamped at currentTime.
                val currentLocationTime = if (location.time > 0)
                    location.time
                else
                    currentTime

                // A new fix older than the previous one gives a negative span; previousTooOld clamps it to
                // 0, so it never fires on its own.
                val spendTime = currentLocationTime - previousLocationTime

                // last recorded location is more than <maxAllowedTime> old
                val previousTooOld = Math.max(spendTime, 0) > maxAllowedTime

                // Any one rule is enough; for example, a fix 300 m away saves even if its accuracy
                // got worse.
                movedFar || accuracyImproved || previousTooOld
            } else
                true
        } else
            false

        if (shouldSave && location != null) {
            AppLogger.log(false, "location", "locationLog", "saveLastLocationToSharePreferences() called with location = $location")
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()

            // The in-memory fix changes before the editor check, so it is updated even when
            // nothing is written.
            lastLocation = location

            AppLogger.log(false, "location", "locationLog", "saveLocationObjectToSharedPreferences() called with location = $location")

            if (editor == null) {
                AppLogger.log(false, "location", "locationLog", "saveLocationObjectToSharedPreferences() # editor = null")
            } else {
                // Coordinates and altitude are narrowed to Float, so a value read back can differ
                // slightly from the original double.
                editor.putFloat("LastLocation.Latitude", location.latitude.toFloat())
                editor.putFloat("LastLocation.Longitude", location.longitude.toFloat())
                editor.putFloat("LastLocation.Accuracy", location.accuracy)
                editor.putFloat("LastLocation.Speed", location.speed)
                editor.putFloat("LastLocation.Altitude", location.altitude.toFloat())
                editor.putFloat("LastLocation.Bearing", location.bearing.toFloat())
                editor.putLong("LastLocation.Time", location.time)
                // getLastSavedLocation2 treats a stored provider as the sign that a location was
                // saved.
                editor.putString("LastLocation.Provider", location.provider)
            }

            // apply() updates the in-memory preferences at once, writes to disk in the background
            // and reports no failure.
            editor.apply()
        } else {
            AppLogger.log(false, "location", "locationLog", "Will not save location to shared pref because rules are not met $location")
        }
    }

    companion object {

        private var instance: LastLocationStore? = null

        /**
         * Synchronized, so concurrent first calls still create only one instance.
         */
        @Synchronized
        fun getInstance(): LastLocationStore {
            if (instance == null)
                instance = LastLocationStore()

            return instance!!
        }

        // android.content.SharedPreferences used to save last location
        fun getLastSavedLocation2(context: Context): Location? {
            AppLogger.log(false, "location", "locationLog", "getLastSavedLocation() called")
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // No stored provider means nothing was saved, and null is returned without reading the
            // other keys.
            val provider = preferences.getString("LastLocation.Provider", null)

            if (provider == null) {
                AppLogger.log(false, "location", "locationLog", "getLastSavedLocation() # provider = null")

                return null
            }

            AppLogger.log(false, "location", "locationLog", "constructLocationObjectFromSharedPreferences() called")

            // Missing numeric keys default to 0, and the stored Float values are widened back to
            // Double.
            val location = Location(provider)
            location.latitude = preferences.getFloat("LastLocation.Latitude", 0f).toDouble()
            location.longitude = preferences.getFloat("LastLocation.Longitude", 0f).toDouble()
            location.altitude = preferences.getFloat("LastLocation.Altitude", 0f).toDouble()
            location.accuracy = preferences.getFloat("LastLocation.Accuracy", 0f)
            location.speed = preferences.getFloat("LastLocation.Speed", 0f)
            location.bearing = preferences.getFloat("LastLocation.Bearing", 0f)
            location.time = preferences.getLong("LastLocation.Time", 0L)

            AppLogger.log(false, "location", "locationLog", "constructLocationObjectFromSharedPreferences() # result = $location")

            return location
        }
    }
}
