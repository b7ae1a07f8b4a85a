/*
 * Lists how a suggested better route was resolved; Gson writes each constant as its lowercase
 * snake_case SerializedName string in JSON.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class BetterRouteSuggestedUserAction {

    @SerializedName("accepted_by_user")
    ACCEPTED_BY_USER,

    @SerializedName("cancelled_by_user")
    CANCELLED_BY_USER,

    @SerializedName("cancelled_automatically")
    CANCELLED_AUTOMATICALLY,

}
