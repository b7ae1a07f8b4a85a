/*
 * Gson-mapped, Serializable category with English and Arabic names, an image URL, a color and
 * flags for image upload, comments and reporting only at the current location. It is a plain
 * class, so equals and hashCode are written by hand over all nine constructor fields. Two
 * instances parsed separately from the same JSON therefore compare equal and hash alike, and can
 * be used as map keys or in sets.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class CymeMexCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("nameEn") val nameEn: String,
    @SerializedName("nameAr") val nameAr: String,
    @SerializedName("imageUrl") val image: String,
    @SerializedName("color") val color: String,
    @SerializedName("imageUploadAllowed") val imageUploadAllowed: Boolean,
    @SerializedName("commentAllowed") val commentAllowed: Boolean,
    @SerializedName("reportOnlyAtCurrentLocation") val reportOnlyAtCurrentLocation: Boolean,
) : Serializable {

    /**
     * Checks the fields in declaration order and returns false at the first mismatch, so cheap Int
     * checks run before String comparisons.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CymeMexCategory) return false
        if (id != other.id) return false
        if (order != other.order) return false
        if (nameEn != other.nameEn) return false
        if (nameAr != other.nameAr) return false
        if (image != other.image) return false
        if (color != other.color) return false
        if (imageUploadAllowed != other.imageUploadAllowed) return false
        if (commentAllowed != other.commentAllowed) return false
        return reportOnlyAtCurrentLocation == other.reportOnlyAtCurrentLocation
    }

    /**
     * Starts from id and folds in each field with the multiply-by-31 scheme, so every field that
     * equals compares also affects the hash. For example, id 1 and order 2 give 31 * 1 + 2 = 33
     * before the names are mixed in.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + order
        result = 31 * result + nameEn.hashCode()
        result = 31 * result + nameAr.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + color.hashCode()
        // Boolean.hashCode yields 1231 for true and 1237 for false, so each flag shifts the
        // result.
        result = 31 * result + imageUploadAllowed.hashCode()
        result = 31 * result + commentAllowed.hashCode()
        result = 31 * result + reportOnlyAtCurrentLocation.hashCode()
        return result
    }
}
