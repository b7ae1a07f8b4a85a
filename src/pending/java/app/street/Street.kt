package app.street

import destination.DestinationInfo
import com.google.gson.annotations.SerializedName
import com.zendanex.msgcommons.entity.GeoPoint

data class Street (
    val streetId: Int,
    val mbbs: List<GeoPoint>?,
    val englishName: String,
    val arabicName: String
): DestinationInfo {

    /**
     * Declared in the body, so the generated equals, hashCode and copy ignore it, and copy()
     * leaves it null. Only the secondary constructor sets it.
     */
    @SerializedName("containerName")
    var containerName: String? = null
        private set

    constructor(
        streetId: Int,
        mbbs: List<GeoPoint>?,
        englishName: String,
        arabicName: String,
        containerName: String?
    ) : this(streetId, mbbs, englishName, arabicName) {
        this.containerName = containerName
    }

    override val id: Int
        get() = streetId

    override fun toString(): String {
        return "Street(id=$streetId, mbbs=$mbbs, englishName=$englishName, arabicName=$arabicName)"
    }
}
