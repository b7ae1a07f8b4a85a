/*
 * Report payload that identifies the item to remove only by id.
 */
package com.zendanex.itraffic.reportpoi.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportableRemoval(
    @SerializedName("id") val id: Int
): Reportables()
