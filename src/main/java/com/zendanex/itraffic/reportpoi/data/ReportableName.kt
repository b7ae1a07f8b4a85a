/*
 * Gson-serialized pair of English and Arabic names, used as the name field of report payloads.
 */
package com.zendanex.itraffic.reportpoi.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportableName(
    @SerializedName("englishName") val englishName: String,
    @SerializedName("arabicName") val arabicName: String
)
