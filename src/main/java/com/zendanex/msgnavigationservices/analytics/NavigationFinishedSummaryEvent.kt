/*
 * Compact counterpart to NavigationFinishedEvent. It keeps only headline numbers, all non-null and
 * given at construction, so estimated and actual distance and eta can be compared alongside the
 * diversion count.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class NavigationFinishedSummaryEvent(version: Int, comingFrom: ComingFrom, sessionId: String, estimatedDistance: Int, actualDistance: Int, estimatedEta: Int, actualEta: Int, diversionCount: Int) {
    /**
     * Written as versionCode, the same key NavigationFinishedEvent uses.
     */
    @SerializedName("versionCode")
    var version: Int = version

    @SerializedName("comingFrom")
    val comingFrom: ComingFrom = comingFrom

    @SerializedName("sessionId")
    var sessionId: String = sessionId

    @SerializedName("estimatedDistance")
    var estimatedDistance: Int = estimatedDistance

    @SerializedName("actualDistance")
    var actualDistance: Int = actualDistance

    @SerializedName("estimatedEta")
    var estimatedEta: Int = estimatedEta

    @SerializedName("actualEta")
    var actualEta: Int = actualEta

    @SerializedName("diversionCount")
    var diversionCount: Int = diversionCount

}
