/*
 * Each report carries a trust flag, a trusted user name, a user id and a hashed device id, all
 * taken from current app state when the object is built and sent under fixed JSON names.
 */
package com.zendanex.itraffic.reportpoi.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.utils.NavigationUtils
import app.util.AppUtils

/**
 * The trust flag is true only when the stored admin key is non-null and non-empty, and an empty
 * social id becomes null.
 */
@Keep
open class Reportables(
    @SerializedName("trusted")
    val trusted: Boolean = !AppPreferences.getAdminKey().isNullOrEmpty(),
    @SerializedName("trustedUserName")
    val trustedUserName: String = AppPreferences.getAdminKey(),
    @SerializedName("userId")
    val userId: String? = NavigationUtils.getCurrentUserSocialId()
        ?.takeIf { it.length >= 1 },
    @SerializedName("deviceId")
    val deviceId: String? = AppUtils.hashWithDeviceId("TM")
)
