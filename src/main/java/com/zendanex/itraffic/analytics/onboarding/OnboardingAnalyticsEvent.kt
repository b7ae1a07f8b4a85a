/*
 * Collects the outcome of one onboarding pass in mutable fields, which Gson reads and writes under
 * the SerializedName keys so renaming the Kotlin properties cannot change the JSON. Both
 * permission statuses start as UNDETERMINED and the three flags start false. The location status
 * and exit point stay null until set.
 */
package com.zendanex.itraffic.analytics.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Field names are kept from ProGuard renaming (hence the @Keep annotation).
 */
@Keep
class OnboardingAnalyticsEvent {
    @SerializedName("appSessionId")
    var appSessionId: String? = null
    @SerializedName("versionId")
    var versionId: String? = null
    /**
     * Defaults to UNDETERMINED, so an unset status is still sent.
     */
    @SerializedName("notificationsPermissionOnboardingStatus")
    var notificationsPermissionOnboardingStatus: OnboardingPermissionStatus = OnboardingPermissionStatus.UNDETERMINED
    @SerializedName("locationPermissionOnboardingStatus")
    var locationPermissionOnboardingStatus: OnboardingPermissionStatus = OnboardingPermissionStatus.UNDETERMINED
    @SerializedName("locationServicesStatus")
    var locationServicesStatus: OnboardingLocationStatus? = null
    /**
     * The JSON key is exitPoint, not the property name; null means no exit recorded yet.
     */
    @SerializedName("exitPoint")
    var onboardingExitPoint: OnboardingExitPoint? = null
    @SerializedName("didTapGetStarted")
    var didTapGetStarted: Boolean = false
    @SerializedName("didViewTermsOfService")
    var didViewTermsOfService: Boolean = false
    @SerializedName("didViewPrivacyPolicy")
    var didViewPrivacyPolicy: Boolean = false

    /**
     * Lists all nine fields, nulls printed as null, for logging.
     */
    override fun toString(): String {
        return "OnboardingAnalyticsEvent(appSessionId=$appSessionId, versionId=$versionId, notificationsPermissionOnboardingStatus=$notificationsPermissionOnboardingStatus, locationPermissionOnboardingStatus=$locationPermissionOnboardingStatus, locationServicesStatus=$locationServicesStatus, onboardingExitPoint=$onboardingExitPoint, didTapGetStarted=$didTapGetStarted, didViewTermsOfService=$didViewTermsOfService, didViewPrivacyPolicy=$didViewPrivacyPolicy)"
    }
}
