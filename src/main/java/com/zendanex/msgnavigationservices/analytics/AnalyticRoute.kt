/*
 * Route record for analytics, serialised by Gson with its JSON keys fixed by @SerializedName.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnalyticRoute(
        @SerializedName("index")
        val index: Int,
        @SerializedName("eta")
        val eta: Int,
        @SerializedName("distance")
        val distance: Int,
        @SerializedName("mls_list")
        val mlsList: List<Int>) {
}
