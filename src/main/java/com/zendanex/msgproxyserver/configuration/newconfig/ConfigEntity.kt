/*
 * Holds a flat set of remote settings that Gson fills from a single JSON object, with each
 * constructor property bound to its JSON key through @SerializedName rather than through its
 * Kotlin name. Keys with dots, such as "analytics.external.posthog.enabled", are matched as
 * literal key names, so the JSON must be flat and not nested objects. A key that is absent leaves
 * its nullable property null, so readers must supply their own fallback. Properties declared var
 * can be reassigned after parsing; those declared val cannot be reassigned from Kotlin code.
 */
package com.zendanex.msgproxyserver.configuration.newconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ConfigEntity(
    @SerializedName("featured_pois_enable_collision_detection")
    val enableCollisionDetectionForFeaturedPois: Boolean?,

    @SerializedName("featured_pois_enable_image_scaling")
    val enableFeaturedPoisImageScaling: Boolean?,

    @SerializedName("metro_search_categories")
    val metroSearchCategories: String?,

    @SerializedName("metro_autocomplete_categories")
    val metroAutocompleteCategories: String?,

    @SerializedName("metro_search_keywords")
    val metroSearchKeywords: String?,

    @SerializedName("should_show_new_indicator_on_add_business_service")
    val shouldShowNewIndicatorOnAddBusinessService: Boolean?,

    @SerializedName("speed_camera_detection_distance_meters")
    val seldaBexDetectionDistanceMeters: Int?,

    @SerializedName("speed_camera_detection_time_to_reach_seconds")
    val seldaBexDetectionTimeToReachSeconds: Int?,

    @SerializedName("speed_camera_default_angle_tolerance")
    val seldaBexDefaultAngleTolerance: Int?,

    @SerializedName("should_show_add_business_service")
    val shouldShowAddBusinessService: Boolean?,

    @SerializedName("bugfender_disabled_app_versions")
    val bugfenderDisabledAppVersions: List<String>?,

    @SerializedName("should_allow_bugfender_ui_event_logging")
    val shouldAllowBugfenderUiEventLogging: Boolean?,

    @SerializedName("force_logging_device_ids")
    var forceLoggingDeviceIds: List<String>?,

    @SerializedName("enabled_debug_recording_device_ids")
    var enabledDebugRecordingDeviceIds: List<String>?,

    @SerializedName("force_logging_modules")
    var forceLoggingModules: List<String>?,

    @SerializedName("route_change_highest_low_speed_kph")
    var routeChangeHighestLowSpeedKph: Int?,

    @SerializedName("route_change_low_speed_request_frequency_seconds")
    var routeChangeLowSpeedRequestFrequencySeconds: Int?,

    @SerializedName("route_change_high_speed_request_frequency_seconds")
    var routeChangeHighSpeedRequestFrequencySeconds: Int?,

    @SerializedName("route_change_speed_calculation_sampling_period_seconds")
    var routeChangeSpeedCalculationSamplingPeriodSeconds: Int?,

    @SerializedName("route_change_alert_automatic_dismissing_period_seconds")
    var routeChangeAlertAutomaticDismissingPeriodSeconds: Int?,

    @SerializedName("manual_geofences_update_rate_foreground_minutes")
    var manualGeofencesUpdateRateForegroundMinutes: Int?,

    @SerializedName("manual_geofences_update_rate_background_minutes")
    var manualGeofencesUpdateRateBackgroundMinutes: Int?,

    @SerializedName("manual_geofence_expired_location_age_minutes")
    var manualGeofenceExpiredLocationAgeMinutes: Int?,

    @SerializedName("automatic_geofences_update_rate_background_minutes")
    var automaticGeofencesUpdateRateBackgroundMinutes: Int?,

    @SerializedName("automatic_geofences_update_rate_foreground_minutes")
    var automaticGeofencesUpdateRateForegroundMinutes: Int?,

    @SerializedName("automatic_geofences_entry_exit_check_rate_seconds")
    var automaticGeofencesEntryExitCheckRateSeconds: Int?,

    @SerializedName("automatic_geofences_cool_down_before_notify_same_rule_minutes")
    var automaticGeofencesCoolDownBeforeNotifySameRuleMinutes: Int?,

    @SerializedName("automatic_geofences_time_range_requested_from_server_minutes")
    var automaticGeofencesTimeRangeRequestedFromServerMinutes: Int?,

    @SerializedName("stadium_saved_parking_expiry_minutes")
    var stadiumSavedParkingExpiryMinutes: Int?,

    @SerializedName("stadium_spectators_tab_text")
    val stadiumSpectatorsTabText: String?,

    @SerializedName("stadium_spectators_header_text")
    val stadiumSpectatorsHeaderText: String?,

    @SerializedName("stadium_media_tab_text")
    val stadiumMediaTabText: String?,

    @SerializedName("stadium_media_header_text")
    val stadiumMediaHeaderText: String?,

    @SerializedName("stadium_hospitality_tab_text")
    val stadiumHospitalityTabText: String?,

    @SerializedName("stadium_hospitality_header_text")
    val stadiumHospitalityHeaderText: String?,

    @SerializedName("manually_saved_parking_expiry_minutes")
    var manuallySavedParkingExpiryMinutes: Int?,

    @SerializedName("maximum_accepted_accuracy_for_outdoor_locations")
    var maximumAcceptedAccuracyForOutdoorLocations: Int?,

    @SerializedName("saved_parking_time_warning_threshold_seconds")
    var savedParkingTimeWarningThresholdSeconds: Int?,

    @SerializedName("saved_parking_location_accuracy_error_threshold")
    var savedParkingLocationAccuracyErrorThreshold: Int?,

    @SerializedName("saved_parking_at_dropped_pin_maximum_distance")
    var savedParkingAtDroppedPinMaximumDistance: Int?,

    @SerializedName("poi_guidance_distance_threshold")
    var poiGuidanceDistanceThreshold: Int?,

    @SerializedName("guidance_accuracy_warning_threshold")
    var guidanceAccuracyWarningThreshold: Int?,

    @SerializedName("guidance_distance_to_show_nearby_message_m")
    var guidanceDistanceToShowNearbyMessageM: Int?,

    @SerializedName("enable_ar_guidance")
    val enableArGuidance: Boolean?,

    @SerializedName("personalization.icon_url.tab_bar.selected")
    val personalizationIconUrlTabBarSelected: String?,
    @SerializedName("personalization.icon_url.tab_bar.not_selected")

    val personalizationIconUrlTabBarNotSelected: String?,
    @SerializedName("personalization.heading_label.my_attractions")

    val personalizationHeadingLabelMyAttractions: String?,
    @SerializedName("personalization.heading_label.attractions")

    val personalizationHeadingLabelAttractions: String?,
    @SerializedName("personalization.heading_label.my_events")

    val personalizationHeadingLabelMyEvents: String?,
    @SerializedName("personalization.heading_label.events")

    val personalizationHeadingLabelEvents: String?,
    @SerializedName("personalization.heading_label.featured")

    val personalizationHeadingLabelFeatured: String?,
    @SerializedName("personalization.heading_label.hotspots")

    val personalizationHeadingLabelHotspots: String?,
    @SerializedName("personalization.heading_label.general")

    val personalizationHeadingLabelGeneral: String?,
    @SerializedName("personalization.heading_label.my_favorites")

    val personalizationHeadingLabelMyFavorites: String?,
    @SerializedName("personalization.heading_label.favorites")
    val personalizationHeadingLabelFavorites: String?,

    @SerializedName("map.navigation.tilt.default")
    val mapNavigationPortraitTilt: Double?,

    @SerializedName("night_mode.disable")
    val disableNightModeInNavigation: Boolean?,

    @SerializedName("seldabex.snap_to_route_distance_m")
    val seldabexSnapToRouteDistanceM: Int?,

    @SerializedName("seldabex.minimum_speed_for_camera_detection_outside_navigation_kph")
    val seldabexMinimumSpeedForCameraDetectionOutsideNavigationKph: Int?,

    @SerializedName("seldabex.maximum_detection_distance_m")
    val seldabexMaximumDetectionDistanceM: Int?,

    @SerializedName("seldabex.maximum_time_to_reach_camera_outside_navigation_seconds")
    val seldabexMaximumTimeToReachCameraOutsideNavigationSeconds: Int?,

    @SerializedName("seldabex.detection_beam_base_width_outside_navigation_m")
    val seldabexDetectionBeamBaseWidthOutsideNavigationM: Int?,

    @SerializedName("seldabex.default_angle_tolerance")
    val seldabexDefaultAngleTolerance: Int?,

    @SerializedName("seldabex.minimum_time_to_speak_same_camera_seconds")
    val seldaBexMinimumTimeToSpeakSameCameraSeconds: Int?,

    @SerializedName("stadium.enable_render_in_main_map")
    var enableStadiumsRenderInMainMap: Boolean?,

    //analytics
    @SerializedName("analytics.external.posthog.enabled")
    var analyticsExternalPosthogEnabled: Boolean?,

    @SerializedName("analytics.external.mixpanel.enabled")
    var analyticsExternalMixpanelEnabled: Boolean?,

    @SerializedName("analytics.external.firebase.enabled")
    var analyticsExternalFirebaseEnabled: Boolean?,

    @SerializedName("analytics.external.mixpanel.token")
    var analyticsExternalMixpanelToken: String?,

    @SerializedName("analytics.external.posthog.token")
    var analyticsExternalPosthogToken: String?,

    @SerializedName("analytics.enable_report_issues_to_bugfender")
    var analyticsEnableReportIssuesToBugfender: Boolean?,

    @SerializedName("analytics.sending_rate_to_our_server_millis")
    var analyticsSendingRateToOurServerMillis: Long?,

    @SerializedName("analytics.batch_size_to_our_server")
    var analyticsBatchSizeToOurServer: Int?,

    @SerializedName("analytics.max_number_of_local_db_records")
    var analyticsMaxNumberOfLocalDbRecords: Int?,

    @SerializedName("navigation.maximum_allowed_time_in_background_with_no_fix_seconds")
    var navigationMaximumAllowedTimeInBackgroundWithNoFixSeconds: Int?,

    @SerializedName("analytics.navigation_finished.allow_deep_logging")
    var analyticsNavigationFinishedAllowDeepLogging: Boolean?,

    @SerializedName("analytics.navigation_finished.percentage_of_diff_to_allow_in_distance_to_allow_deep_logging")
    var analyticsNavigationFinishedPercentageOfDiffToAllowInDistanceToAllowDeepLogging: Int,

    @SerializedName("analytics.navigation_finished.mls_of_interest_list")
    var analyticsNavigationFinishedMlsOfInterestList: List<Int>?
)
