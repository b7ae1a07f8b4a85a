/*
 * Ways onboarding ended, serialized by Gson under the annotated names.
 */
package com.zendanex.itraffic.analytics.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class OnboardingExitPoint {
    @SerializedName("appKilled")
    APP_KILLED,
    @SerializedName("onboardingComplete")
    ONBOARDING_COMPLETE,
    /**
     * Gson writes and reads this constant as canceled.
     */
    @SerializedName("canceled")
    ONBOARDING_DISMISSED_BEFORE_COMPLETE,
}
