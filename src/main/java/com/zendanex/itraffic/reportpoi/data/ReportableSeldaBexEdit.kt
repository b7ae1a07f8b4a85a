/*
 * Report payload changing the speed limit of an existing SeldaBex entry, identified by id.
 */
package com.zendanex.itraffic.reportpoi.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportableSeldaBexEdit(
    @SerializedName("id") val id: Int,
    @SerializedName("speedLimit") val speedLimit: Int
): Reportables()
