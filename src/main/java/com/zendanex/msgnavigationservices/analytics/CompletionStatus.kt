/*
 * Outcome stored in NavigationFinishedEvent.completionStatus; the SerializedName strings fix the
 * JSON values, so renaming a constant leaves the sent data unchanged.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class CompletionStatus {
    @SerializedName("ABORTED")
    ABORTED,

    @SerializedName("ABORTED_FROM_NOTIFICATION")
    ABORTED_FROM_NOTIFICATION,

    @SerializedName("COMPLETED")
    COMPLETED,
    
    @SerializedName("APP_KILLED")
    APP_KILLED,

    @SerializedName("INTERNET_PROBLEM")
    INTERNET_PROBLEM
}
