/*
 * Holds a Gson-mapped rectangle given by minimum and maximum x and y values.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AutomaticAlertBoundingBox(
    @SerializedName("xMin")
    val xMin: Double,
    @SerializedName("yMin")
    val yMin: Double,
    @SerializedName("xMax")
    val xMax: Double,
    @SerializedName("yMax")
    val yMax: Double,
)
