/*
 * Permission outcomes for onboarding, serialized by Gson under the annotated names.
 */
package com.zendanex.itraffic.analytics.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class OnboardingPermissionStatus {
    @SerializedName("undetermined")
    UNDETERMINED,
    @SerializedName("granted")
    GRANTED,
    @SerializedName("denied")
    DENIED,
    /**
     * Written as grantedAutomatically, distinct from a plain granted answer.
     */
    @SerializedName("grantedAutomatically")
    GRANTED_AUTOMATICALLY,
}
