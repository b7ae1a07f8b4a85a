/*
 * Holds a saved parking spot as a serializable value that can serve as a destination and as a
 * locatable point. Equality, hashing and text are all built from its four fields.
 */
package app.parking.save

import destination.DestinationInfo
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgcommons.entity.Locatable
import java.io.Serializable

class SavedParking(
    val name: String,
    private val location: LatLng,
    val saveTimestampMillis: Long,
    val accurate: Boolean
) :
    Serializable,
    DestinationInfo,
    Locatable {

    /**
     * Every instance reports id 0, so id never tells two saved parkings apart; equals does that.
     */
    override val id: Int get() = 0
    /**
     * The stored LatLng is converted to a GeoPoint on each call.
     */
    override fun getLocation(): GeoPoint = location.toGeoPoint()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedParking) return false

        if (name != other.name) return false
        if (location != other.location) return false
        if (saveTimestampMillis != other.saveTimestampMillis) return false
        return accurate == other.accurate
    }

    /**
     * Combines the same four fields as equals with the multiplier 31, so equal instances hash
     * alike; accurate counts as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + saveTimestampMillis.hashCode()
        result = 31 * result + (if (accurate) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SavedParking(name=$name, location=$location, saveTimestampMillis=$saveTimestampMillis, accurate=$accurate)"
    }


}
