/*
 * Holds timing for one mls entry. The constructor sets the fixed mlsId and initialEstimatedTime
 * plus the optional mlsStartPoint, mlsEndPoint and mlsLength. The observed startPoint, startTime,
 * endPoint and endTime, and the entry and exit flags, start empty and are assigned afterwards.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class EtaInfo(mlsId: Int, initialEstimatedTime: Int, mlsStartPoint: AnalyticsGpsPoint?, mlsEndPoint: AnalyticsGpsPoint?, mlsLength: Int?) {
    @SerializedName("mlsId")
    val mlsId: Int = mlsId

    @SerializedName("initialEstimatedTime")
    val initialEstimatedTime: Int = initialEstimatedTime

    /**
     * The JSON key here is mlsGisStartPoint, not the property name; consumers of the data must use
     * the serialized keys, as with mlsGisEndPoint and mlsGisLength.
     */
    @SerializedName("mlsGisStartPoint")
    var mlsStartPoint: AnalyticsGpsPoint? = mlsStartPoint

    @SerializedName("mlsGisEndPoint")
    var mlsEndPoint: AnalyticsGpsPoint? = mlsEndPoint

    @SerializedName("mlsGisLength")
    var mlsLength: Int? = mlsLength

    @SerializedName("startPoint")
    var startPoint: AnalyticsGpsPoint? = null

    @SerializedName("startTime")
    var startTime: Long? = null

    @SerializedName("endPoint")
    var endPoint: AnalyticsGpsPoint? = null

    @SerializedName("endTime")
    var endTime: Long? = null

    /**
     * Both flags default to false, so Gson always writes them, unlike the nullable fields it
     * leaves out by default while null.
     */
    @SerializedName("userEnterMls")
    var userEnterMls: Boolean = false

    @SerializedName("userExitToNextMls")
    var userExitToNextMls: Boolean = false

    override fun toString(): String {
        return "EtaInfo(mlsId=$mlsId, initialEstimatedTime=$initialEstimatedTime, mlsStartPoint=$mlsStartPoint, mlsEndPoint=$mlsEndPoint, mlsLength=$mlsLength, startPoint=$startPoint, startTime=$startTime, endPoint=$endPoint, endTime=$endTime, userEnterMls=$userEnterMls, userTraversedMlsFully=$userExitToNextMls)"
    }

}
