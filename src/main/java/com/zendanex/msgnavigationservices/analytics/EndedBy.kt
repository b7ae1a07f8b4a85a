/*
 * Reasons a navigation ended, overlapping CompletionStatus but adding DIVERSION and BETTER_ROUTE;
 * each JSON string equals the constant name.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class EndedBy {
    @SerializedName("COMPLETION")
    COMPLETION,

    @SerializedName("ABORTION")
    ABORTION,

    @SerializedName("ABORTED_FROM_NOTIFICATION")
    ABORTED_FROM_NOTIFICATION,

    @SerializedName("DIVERSION")
    DIVERSION,

    @SerializedName("INTERNET_PROBLEM")
    INTERNET_PROBLEM,

    @SerializedName("BETTER_ROUTE")
    BETTER_ROUTE,
}
