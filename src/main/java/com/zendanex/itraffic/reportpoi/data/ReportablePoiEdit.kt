/*
 * Report payload editing an existing POI by id; name, location and categoryId are optional and
 * default to null, while editingType is a required integer code.
 */
package com.zendanex.itraffic.reportpoi.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportablePoiEdit (
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: ReportableName? = null,
    @SerializedName("location") val location: ReportableLocation? = null,
    @SerializedName("categoryId") val categoryId: Int? = null,
    @SerializedName("editingType") val editingType: Int
): Reportables()
