/*
 * Holds the details of one item as Gson parses them from JSON, with each property bound to its
 * JSON key through @SerializedName. Property names can therefore change without changing the wire
 * format. Only id, name, location, shouldShowOnMainMap and typeId are declared non-null; the
 * remaining text, zoom and media fields are nullable.
 */
package com.zendanex.itraffic.dralelia.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zendanex.itraffic.worldcup.data.PointEntity

@Keep
data class DraleLiaInfoEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("shortName") val shortName: String?,
    @SerializedName("locationName") val locationName: String?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("location") val location: PointEntity,
    @SerializedName("iconUrl") val iconUrl: String?,
    @SerializedName("defaultZoomLevel") val defaultZoomLevel: Double?,
    @SerializedName("defaultZoomCenterLocation") val defaultZoomCenterLocation: PointEntity?,
    @SerializedName("mediaUrl") val mediaUrl: String?,
    @SerializedName("mediaType") val mediaType: String?,
    @SerializedName("workingHoursText") val workingHoursText: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("richDescription") val richDescription: String?,
    @SerializedName("richWorkingHours") val richWorkingHours: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?,
    @SerializedName("shouldShowOnMainMap") val shouldShowOnMainMap: Boolean,
    @SerializedName("typeId") val typeId: Int,
)
