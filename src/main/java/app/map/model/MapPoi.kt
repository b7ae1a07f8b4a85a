/*
 * Turns a point-of-interest map Feature into a serialisable value. Id, category, coordinates,
 * phone and two names are read at construction from properties whose names
 * findCurrentAttributeName resolves under "poi-layer". equals and hashCode cover every field.
 */
package app.map.model

import app.mapstyle.MapStyleConfigRepository
import app.util2.MapUtils
import com.mapbox.geojson.Feature

class MapPoi(feature: Feature) : java.io.Serializable {
    /**
     * A missing id property throws NullPointerException here, so the feature must carry it.
     */
    val id: Int = MapUtils.getNumberPropertyOrNull(feature, MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("poi-layer", "p_id"))!!
    /**
     * When the category property is absent, 164 is used, so category is never null in practice.
     */
    val category: Int? = MapUtils.getNumberPropertyOrNull(feature, MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("poi-layer", "icon_name")) ?: 164
    /**
     * The geometry must be a Point; any other geometry type throws ClassCastException.
     */
    val latitude: Double = (feature.geometry() as com.mapbox.geojson.Point).latitude()
    val longitude: Double = (feature.geometry() as com.mapbox.geojson.Point).longitude()
    /**
     * Any exception while reading a text property gives null instead of failing construction.
     */
    val phoneNumber: String? = try { feature.getStringProperty(MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("poi-layer", "ph_nb")) } catch (e: Exception) { null }
    val englishName: String? = try { feature.getStringProperty(MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("poi-layer", "name_en")) } catch (e: Exception) { null }
    val arabicName: String? = try { feature.getStringProperty(MapStyleConfigRepository.DEFAULT.findCurrentAttributeName("poi-layer", "name_arabic")) } catch (e: Exception) { null }

    override fun toString(): String {
        return "MapPoi(id=$id, category=$category, latitude=$latitude, longitude=$longitude, phoneNumber=$phoneNumber, englishName=$englishName, arabicName=$arabicName)"
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        // Kotlin's nullable hashCode gives 0 for a null string, so absent fields add 0 instead of
        // throwing.
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + englishName.hashCode()
        result = 31 * result + arabicName.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapPoi) return false
        if (id != other.id) return false
        if (category != other.category) return false
        // compareTo treats NaN as equal to NaN and 0.0 as distinct from -0.0, which agrees with
        // Double.hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (phoneNumber != other.phoneNumber) return false
        if (englishName != other.englishName) return false
        if (arabicName != other.arabicName) return false
        return true
    }
}
