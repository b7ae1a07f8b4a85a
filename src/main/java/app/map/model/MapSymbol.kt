/*
 * Serialisable map marker holding names, position, icon, a free payload and an optional text
 * style, with value equality across all ten fields. textStyle defaults to null and
 * showNameOnSelectionMarker to true.
 */
package app.map.model

import java.io.Serializable

class MapSymbol(val id: Int, val type: Int?, val nameEn: String?, val nameAr: String?, val latitude: Double, val longitude: Double, val image: MapIcon?, val payload: Serializable?, val textStyle: MapSymbolTextStyle? = null, val showNameOnSelectionMarker: Boolean = true) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapSymbol) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (nameEn != other.nameEn) return false
        if (nameAr != other.nameAr) return false
        // Coordinates compare with compareTo, which keeps equality consistent with
        // Double.hashCode, including for NaN.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        // MapIcon equality checks only its id, so markers whose icons share an id but are drawn
        // differently are equal.
        if (image != other.image) return false
        if (payload != other.payload) return false
        if (textStyle != other.textStyle) return false
        if (showNameOnSelectionMarker != other.showNameOnSelectionMarker) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (nameEn?.hashCode() ?: 0)
        result = 31 * result + (nameAr?.hashCode() ?: 0)
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        // Hashes the icon through its id, which matches MapIcon's id-only equality, so equal
        // symbols get equal hashes.
        result = 31 * result + (image?.id?.hashCode() ?: 0)
        // Payload comparison relies on the payload's own equals and hashCode. Distinct payload
        // objects without value equality make otherwise identical symbols differ.
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (textStyle?.hashCode() ?: 0)
        result = 31 * result + (if (showNameOnSelectionMarker) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MapSymbol(id=$id, type=$type, nameEn=$nameEn, nameAr=$nameAr, latitude=$latitude, longitude=$longitude, image=$image, payload=$payload, textStyle=$textStyle, showNameOnSelectionMarker=$showNameOnSelectionMarker)"
    }
}
