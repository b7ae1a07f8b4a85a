/*
 * Holds a compat LocationEngine together with a map from app-level location callbacks to
 * engine-level callbacks. Equality and hashing cover both the engine and that map, so two wrappers
 * match only when their engines and mappings are equal.
 */
package app.location3

import android.annotation.SuppressLint
import com.mapbox.common.location.compat.LocationEngine
import com.mapbox.common.location.compat.LocationEngineCallback
import com.mapbox.common.location.compat.LocationEngineResult
import java.util.HashMap

/**
 * Wrapper for the compat LocationEngine.
 */
@SuppressLint("MissingPermission")
class LocationEngineCommonCompat(
    val compatEngine: LocationEngine,
) : LocationEngineCommon {
    /**
     * This mutable map feeds equals and hashCode, so a wrapper's hash changes whenever entries are
     * added or removed.
     */
    val callbacks: HashMap<LocationCallback<LocationResult>, LocationEngineCallback<LocationEngineResult>> = HashMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocationEngineCommonCompat
        if (compatEngine != other.compatEngine) return false
        if (callbacks != other.callbacks) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: an engine hashing to 2 with an empty map (hash 0) gives 0 + 2 * 31 = 62.
        return callbacks.hashCode() + compatEngine.hashCode() * 31
    }

    override fun toString(): String {
        return "LocationEngineCommonCompat(compatEngine=$compatEngine, callbacks=$callbacks)"
    }
}
