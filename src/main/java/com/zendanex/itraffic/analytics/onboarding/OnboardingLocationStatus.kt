/*
 * Location-services outcomes for onboarding, serialized by Gson as enabled, enabledAlready or
 * disabled.
 */
package com.zendanex.itraffic.analytics.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class OnboardingLocationStatus {
    @SerializedName("enabled")
    ENABLED,
    @SerializedName("enabledAlready")
    ENABLED_ALREADY,
    @SerializedName("disabled")
    DISABLED
}
