/*
 * Gson-mapped, Serializable report at a latitude and longitude with a subcategory id, a timestamp
 * and mutable vote counts, exposed as a DestinationInfo and a Locatable. toString resolves the
 * subcategory through CymeMexCategoryStore on every call and falls back to the raw id. getLocation
 * builds its GeoPoint on first use and caches it. equals and hashCode cover the seven constructor
 * fields but not comment, so two reports that differ only in comment are equal.
 */
package com.zendanex.itraffic.entity

import destination.DestinationInfo
import app.stores.CymeMexCategoryStore
import com.google.gson.annotations.SerializedName
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.Locatable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CymeMexReport(
    @SerializedName("id") override val id: Int,
    @SerializedName("subcategory") val subcategory: Int,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("upvotesCount") var upvotes: Int,
    @SerializedName("downvotesCount") var downvotes: Int,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
) :
    DestinationInfo, Serializable, Locatable {

    // English description of the subcategory, or its raw id when it is not known
    private val resolvedSubcategory: String
        get() = CymeMexCategoryStore.instance.findSubcategory(this.subcategory)?.descriptionEn ?: this.subcategory.toString()

    /**
     * Because upvotes and downvotes are compared, the same report is no longer equal to an earlier
     * copy after a vote count changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CymeMexReport) return false
        if (id != other.id) return false
        if (subcategory != other.subcategory) return false
        if (timestamp != other.timestamp) return false
        if (upvotes != other.upvotes) return false
        if (downvotes != other.downvotes) return false
        return latitude == other.latitude && longitude == other.longitude
    }

    /**
     * The hash includes the mutable vote counts, so changing them while the report sits in a
     * HashSet or is a HashMap key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + subcategory
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + upvotes
        result = 31 * result + downvotes
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    /**
     * Only the first call allocates; later calls return the same GeoPoint object.
     */
    override fun getLocation(): GeoPoint {
        if (locationValue == null)
            locationValue = GeoPoint(latitude, longitude)
        return locationValue as GeoPoint
    }

    /**
     * For subcategory 12, the output shows its English description if the store knows id 12, and
     * "12" otherwise.
     */
    override fun toString(): String {
        val id = this.id
        val subcategory = this.resolvedSubcategory
        val timestamp = this.timestamp
        val upvotes = this.upvotes
        val downvotes = this.downvotes
        val latitude = this.latitude
        val longitude = this.longitude
        return ("CymeMexReport(id=" + id + ", subcategory=" + subcategory + ", timestamp=" + timestamp + ", upvotes=" + upvotes + ", downvotes=" + downvotes + ", location= " + latitude + "," + longitude + " ")
    }

    /**
     * Filled by getLocation. Latitude and longitude are val, so the cached point never goes stale.
     */
    private var locationValue: GeoPoint? = null

    /** The reporter's comment, when the report has one. */
    @SerializedName("comment") var comment: String? = null
}
