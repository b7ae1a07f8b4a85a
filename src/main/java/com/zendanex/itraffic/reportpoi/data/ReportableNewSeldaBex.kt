/*
 * Report payload for a new SeldaBex entry with a required location and speed limit; name defaults
 * to null.
 */
package com.zendanex.itraffic.reportpoi.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportableNewSeldaBex(
    @SerializedName("name") val name: ReportableName? = null,
    @SerializedName("location") val location: ReportableLocation,
    @SerializedName("speedLimit") val speedLimit: Int
): Reportables()
