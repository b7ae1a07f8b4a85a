/*
 * Report payload for adding a POI: bilingual name, coordinates and category id, all required.
 */
package com.zendanex.itraffic.reportpoi.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportableNewPoi(
    @SerializedName("name") val name: ReportableName,
    @SerializedName("location") var location: ReportableLocation,
    @SerializedName("categoryId") var categoryId: Int
): Reportables()
