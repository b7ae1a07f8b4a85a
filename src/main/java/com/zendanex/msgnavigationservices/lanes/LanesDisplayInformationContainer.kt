/*
 * Gson-mapped Serializable grouping of a start and end GpsPoint, nullable instruction, exit and
 * TBT flag, and an ordered LaneDisplayInformation list.
 */
package com.zendanex.msgnavigationservices.lanes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zendanex.msgnavigationservices.entity.GpsPoint
import java.io.Serializable

/**
 * Properties instruction and exit read the JSON keys instructionText and exitNumber.
 */
@Keep
data class LanesDisplayInformationContainer(
    @SerializedName("startPoint")
    val startPoint: GpsPoint,
    @SerializedName("endPoint")
    val endPoint: GpsPoint,
    @SerializedName("instructionText")
    val instruction: String?,
    @SerializedName("exitNumber")
    val exit: String?,
    @SerializedName("shouldShowTbtInstruction")
    val shouldShowTbtInstruction: Boolean?,
    @SerializedName("orderedLanes")
    val orderedLanes: List<LaneDisplayInformation>
): Serializable
