/*
 * Gson-mapped request carrying optional start and end points and a list of mlsIds, each defaulting
 * to null.
 */
package com.zendanex.msgnavigationservices.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MlsTrafficInput(
    @SerializedName("start")
    var start: GpsPoint? = null,
    @SerializedName("end")
    var end: GpsPoint? = null,
    @SerializedName("mlsIds")
    var mlsIds: List<Int>? = null
)
