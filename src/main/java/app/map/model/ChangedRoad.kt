/*
 * Wraps a map Feature and a separately supplied road-block point as a serialisable destination.
 * Its id, three text fields and route status are read from feature properties whose names
 * findCurrentAttributeName resolves under "dynamic". All reads happen once, at construction.
 * equals and hashCode cover every field, and getLocation returns the constructor point rather than
 * the feature geometry.
 */
package app.map.model

import app.mapstyle.MapStyleConfigRepository
import app.util2.MapUtils
import com.mapbox.geojson.Feature
import com.zendanex.itraffic.msgmaps.map.constants.RouteStatus
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.Locatable
import destination.DestinationInfo

class ChangedRoad(feature: Feature, private val roadBlockLocation: GeoPoint) : DestinationInfo, Locatable, java.io.Serializable {

    /**
     * Falls back to 0 when the number property is absent, so every feature without it gets id 0.
     */
    override val id: Int = MapUtils.getNumberPropertyOrNull(feature, MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("dynamic", "mls_rounting_status")) ?: 0

    /**
     * Any exception thrown while resolving or reading the property is swallowed and gives null.
     */
    val englishName: String? = try { feature.getStringProperty(MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("dynamic", "description")) } catch (e: Exception) { null }

    val arabicName: String? = try { feature.getStringProperty(MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("dynamic", "description")) } catch (e: Exception) { null }

    val description: String? = try { feature.getStringProperty(MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("dynamic", "description")) } catch (e: Exception) { null }

    /**
     * Reads the same property as id. For a value of 3, status is the RouteStatus whose value is 3,
     * or null when no entry matches or the property is missing. The !! cannot fail because of the
     * null check just above.
     */
    val status: RouteStatus? = if (MapUtils.getNumberPropertyOrNull(feature, MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("dynamic", "mls_rounting_status")) != null) {
        val statusValue = MapUtils.getNumberPropertyOrNull(feature, MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("dynamic", "mls_rounting_status"))!!
        RouteStatus.values.find { it.value == statusValue }
    } else null

    override fun toString(): String {
        return "ChangedRoad(id=$id, englishName=$englishName, arabicName=$arabicName, description=$description, status=$status, roadBlockLocation=$roadBlockLocation)"
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (englishName?.hashCode() ?: 0)
        result = 31 * result + (arabicName?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + roadBlockLocation.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangedRoad) return false
        if (id != other.id) return false
        if (englishName != other.englishName) return false
        if (arabicName != other.arabicName) return false
        if (description != other.description) return false
        if (status != other.status) return false
        if (roadBlockLocation != other.roadBlockLocation) return false
        return true
    }

    override fun getLocation(): GeoPoint = roadBlockLocation
}
