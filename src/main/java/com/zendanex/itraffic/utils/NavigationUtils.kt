/*
 * Stateless helpers shared across screens: locale choice, distance from the last known location, a
 * device description, and Activity launches that pack extras into Intents. Each locale helper
 * repeats one lookup. It prefers the app-level locale list from AppCompatDelegate, falls back to
 * the first system locale, and treats a language code starting with "ar" as Arabic. Navigation
 * helpers mostly log an analytics event first, then build the Intent and start it from the
 * caller's Activity.
 */
package com.zendanex.itraffic.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsTracker
import app.config2.ConfigRepository
import com.zendanex.itraffic.utils.DestinationLabels
import app.util.AppUtils
import app.stores.CymeMexCategoryStore
import com.zendanex.itraffic.entity.CymeMexCategoriesContainer
import androidx.core.app.LocaleManagerCompat
import appconfig.BugfenderConfig
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.constants.EventBrowsingFlavour
import com.zendanex.itraffic.constants.EventFilterState
import com.zendanex.itraffic.constants.EventSortType
import com.zendanex.itraffic.constants.EventTimeFilterValue
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.itraffic.events.entities.EventCategory
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.ui.activities.DestinationDetailsActivity
import com.zendanex.itraffic.ui.activities.WebViewBasedActivity
import com.zendanex.itraffic.ui.activities.crowdsourcing.CymeMexReportingMainActivity
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity
import com.zendanex.itraffic.ui.activities.events.EventsBrowsingActivity
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgproxyserver.entity.TextWithLocale
import app.info.AppVersionInfo
import localization.InstructionText
import app.location.LocationHolder
import android.location.Location

object NavigationUtils {
    /**
     * Rebuilt on every read as pipe-separated key:value pairs for app version, OS release with SDK
     * level, model and brand; missing values read "unknown".
     */
    @JvmStatic
    val deviceDescription: String
        get() {
            val context = ConsumerItrafficApp.getInstance()
            var appVersion = "unknown"
            try {
                // A failed package lookup or a null versionName keeps the "unknown" default
                // instead of throwing.
                appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: appVersion
            } catch (ignored: Exception) {}

            val osVersion = "Android ${android.os.Build.VERSION.RELEASE} (SDK ${android.os.Build.VERSION.SDK_INT})"
            val model = android.os.Build.MODEL ?: "unknown"
            val brand = android.os.Build.BRAND ?: "unknown"

            return "app_version:$appVersion|os_version:$osVersion|model:$model|brand:$brand"
        }
    /**
     * Straight-line distance in whole meters from LocationHolder's location to the point, or null
     * when none is held; the Float is truncated, so 57.9 becomes 57.
     */
    @JvmStatic
    fun distanceFromLastLocation(lat: Double, lng: Double): Int? {
        val current = LocationHolder.getLocation() ?: return null

        val target = Location("gps").apply {
            latitude = lat
            longitude = lng
        }
        return target.distanceTo(current).toInt()
    }

    /**
     * Null when LocationHolder has no location; otherwise whole meters, truncated the same way.
     */
    @JvmStatic
    fun distanceToEntity(entity: LatLng): Int? {
        val location = entity.toLocation()
        return LocationHolder.getLocation()?.let { location.distanceTo(it).toInt() }
    }

    /**
     * ARABIC when the resolved language begins with "ar" in any case, such as "ar" or "AR";
     * ENGLISH otherwise, including when no locale is found.
     */
    @JvmStatic
    fun getMapLanguageForLocale(): MapLanguage {
        val context = ConsumerItrafficApp.getInstance()

        val locales = AppCompatDelegate.getApplicationLocales()
        // App-selected locales override the device ones. The index lookup can yield null, which
        // the safe call below counts as not Arabic.
        val firstLocale = if (!locales.isEmpty()) {
            locales[0]
        } else {
            LocaleManagerCompat.getSystemLocales(context)[0]
        }

        val isArabic = firstLocale?.language?.startsWith("ar", ignoreCase = true) == true
        return if (isArabic) MapLanguage.ARABIC else MapLanguage.ENGLISH
    }

    /**
     * Result of AppVersionInfo.languageCode for the Arabic flag from the shared locale check.
     */
    @JvmStatic
    fun getArabicOrEnglishCode(): String {
        val context = ConsumerItrafficApp.getInstance()

        val locales = AppCompatDelegate.getApplicationLocales()
        val firstLocale = if (!locales.isEmpty()) {
            locales[0]
        } else {
            LocaleManagerCompat.getSystemLocales(context)[0]
        }

        val isArabic = firstLocale?.language?.startsWith("ar", ignoreCase = true) == true
        return AppVersionInfo.languageCode(isArabic)
    }

    /**
     * Same locale check and same AppVersionInfo.languageCode call as getArabicOrEnglishCode, so
     * both return equal values.
     */
    @JvmStatic
    fun getArabicOrEnglishLabel(): String {
        val context = ConsumerItrafficApp.getInstance()

        val locales = AppCompatDelegate.getApplicationLocales()
        val firstLocale = if (!locales.isEmpty()) {
            locales[0]
        } else {
            LocaleManagerCompat.getSystemLocales(context)[0]
        }

        val isArabic = firstLocale?.language?.startsWith("ar", ignoreCase = true) == true
        return AppVersionInfo.languageCode(isArabic)
    }

    /**
     * No fallback: if the chosen argument is null, null is returned even when the other language
     * has text.
     */
    @JvmStatic
    fun pickByLocale(ar: String?, en: String?): String? {
        val context = ConsumerItrafficApp.getInstance()

        val locales = AppCompatDelegate.getApplicationLocales()
        val firstLocale = if (!locales.isEmpty()) {
            locales[0]
        } else {
            LocaleManagerCompat.getSystemLocales(context)[0]
        }

        val isArabic = firstLocale?.language?.startsWith("ar", ignoreCase = true) == true
        return if (isArabic) ar else en
    }

    /**
     * Delegates to InstructionText for the Arabic or English entry of the set, chosen by the
     * shared locale test.
     */
    @JvmStatic
    fun getLocalizedText(texts: Set<TextWithLocale>): String {
        val context = ConsumerItrafficApp.getInstance()

        val locales = AppCompatDelegate.getApplicationLocales()
        val firstLocale = if (!locales.isEmpty()) {
            locales[0]
        } else {
            LocaleManagerCompat.getSystemLocales(context)[0]
        }

        val isArabic = firstLocale?.language?.startsWith("ar", ignoreCase = true) == true
        return if (isArabic) InstructionText.arabicText(texts) else InstructionText.englishText(texts)
    }

    /**
     * Null when no profile is stored; otherwise whatever the profile reports.
     */
    @JvmStatic
    fun getCurrentUserSocialId(): String? {
        val userProfile = AppPreferences.getUserProfile() ?: return null
        return userProfile.getUserSocialId()
    }

    /**
     * True only for a location at exactly 0.0, 0.0. A null event or location returns false, and so
     * does 0.0, 12.5.
     */
    @JvmStatic
    fun hasNoLocation(event: Event?): Boolean {
        if (event == null) return false
        val location = event.getLocation() ?: return false
        return location.latitude == 0.0 && location.longitude == 0.0
    }

    /**
     * Exact, case-sensitive match against four fixed ids; a lower-case variant returns false.
     */
    @JvmStatic
    fun isParkingLayerId(layerId: String): Boolean {
        return layerId == "PARKING_LAYER_HIGH_ID" ||
                layerId == "PARKING_LAYER_MEDIUM_ID" ||
                layerId == "PARKING_LAYER_LOW_ID" ||
                layerId == "PARKING_LAYER_OFFLINE_ID"
    }

    /**
     * The tap is logged before the number is checked, so it is tracked even when nothing is
     * dialed.
     */
    @JvmStatic
    fun callDestination(activity: Activity, destination: Destination) {
        AnalyticsTracker.getInstance().trackEvent(
            "tap_on_call_poi", mapOf(
                Pair("id", destination.destinationId),
                Pair(
                    "name", AnalyticsParams.getStringOrEmpty(
                        destination.englishName, destination.arabicName
                    )
                )
            ),
            System.currentTimeMillis()
        )
        val phoneNumber = DestinationLabels.phoneNumber(destination)
        dialPhoneNumber(activity, phoneNumber)
    }

    /**
     * ACTION_DIAL shows the dialer with the number filled in but does not place the call; a number
     * AppUtils.isStringEmpty flags starts nothing.
     */
    @JvmStatic
    fun dialPhoneNumber(activity: Activity, phoneNumber: String?) {
        if (AppUtils.isStringEmpty(phoneNumber)) return

        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        activity.startActivity(intent)
    }

    /**
     * A null event starts the editor with no extras; otherwise the event travels as a Serializable
     * under "EVENT".
     */
    @JvmStatic
    fun openEventEditor(activity: Activity, event: Event?) {
        val intent = Intent(activity, AddEditEventActivity::class.java)
        if (event != null) {
            val bundle = Bundle()
            bundle.putSerializable("EVENT", event)
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    /**
     * Null is ignored. EVENT destinations open event details by id alone; other types send the
     * whole Destination as a Serializable.
     */
    @JvmStatic
    fun openDestination(activity: Activity, destination: Destination?) {
        if (destination == null) return
        if (destination.destinationType == DestinationType.EVENT) {
            openEventDetails(activity, destination.destinationId)
        } else {
            val intent = Intent(activity, DestinationDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("DESTINATION_DETAILS_ACTIVITY_ENTITY", destination)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * Logs a fixed English label, then opens time-based browsing sorted by time with the
     * any-category instance.
     */
    @JvmStatic
    fun openEventsByTimeFilter(activity: Activity, filter: EventTimeFilterValue) {
        // A when expression over the enum must cover every constant, so a new filter value needs a
        // label here before this compiles.
        val eventName: String = when (filter) {
            EventTimeFilterValue.ANY -> "See All"
            EventTimeFilterValue.TODAY -> "Today"
            EventTimeFilterValue.TOMORROW -> "Tomorrow"
            EventTimeFilterValue.THIS_WEEK -> "This Week"
            EventTimeFilterValue.WEEKEND -> "Weekend"
            EventTimeFilterValue.THIS_MONTH -> "This Month"
        }
        AnalyticsTracker.getInstance().trackEvent("tap_on_event_time_category", mapOf(Pair("name", eventName)))

        val intent = Intent(activity, EventsBrowsingActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("EVENT_BROWSING_SCREEN_OPTIONS", EventFilterState(
                EventBrowsingFlavour.TIME_BASED,
                EventSortType.TIME,
                filter,
                EventCategory.getAnyCategoryInstance(null)
            )
        )
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Browses one category sorted by time with no time filter; the any-category instance is logged
     * as "See All".
     */
    @JvmStatic
    fun openEventsByCategory(activity: Activity, category: EventCategory) {
        val eventName = if (!category.isAnyCategory) {
            // Locale 1 names go in as the Arabic choice and locale 0 as English; a missing entry
            // logs a null name.
            pickByLocale(
                category.getLocalizedNames().firstOrNull { it.getLocale() == 1 }?.getText(),
                category.getLocalizedNames().firstOrNull { it.getLocale() == 0 }?.getText()
            )
        } else {
            "See All"
        }
        AnalyticsTracker.getInstance().trackEvent(
            "tap_on_event_category", mapOf(
                Pair("id", category.id),
                Pair("name", eventName)
            )
        )

        val intent = Intent(activity, EventsBrowsingActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable(
            "EVENT_BROWSING_SCREEN_OPTIONS", EventFilterState(
                EventBrowsingFlavour.CATEGORY_BASED,
                EventSortType.TIME,
                EventTimeFilterValue.ANY,
                category
            )
        )
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Nearby flavour sorted by distance, any time and any category; only a bare tap is logged.
     */
    @JvmStatic
    fun openNearbyEvents(activity: Activity) {
        AnalyticsTracker.getInstance().trackTap("tap_on_near_by_events")
        val intent = Intent(activity, EventsBrowsingActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable(
            "EVENT_BROWSING_SCREEN_OPTIONS", EventFilterState(
                EventBrowsingFlavour.NEAR_BY,
                EventSortType.DISTANCE,
                EventTimeFilterValue.ANY,
                EventCategory.getAnyCategoryInstance(null)
            )
        )
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openEventDetails(activity: Activity, eventId: Int) {
        val intent = Intent(activity, EventDetailsActivity::class.java)
        intent.putExtra("EVENT_ID", eventId)
        activity.startActivity(intent)
    }

    /**
     * Shows a short toast instead of opening reporting until the store holds a container with a
     * non-null category list. Location extras are added only for a non-null location, so
     * isFromCurrentLocation is dropped otherwise.
     */
    @JvmStatic
    fun openCymeMexReporting(activity: Activity, location: LatLng?, isFromCurrentLocation: Boolean) {
        val categoriesContainer = CymeMexCategoryStore.instance.get() as CymeMexCategoriesContainer?
        if (categoriesContainer == null || categoriesContainer.categories == null) {
            Toast.makeText(activity, activity.getString(2131951901), Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(activity, CymeMexReportingMainActivity::class.java)
        if (location != null) {
            intent.putExtra("location", location)
            intent.putExtra("CROWD_SOURCE_REPORT_IS_FROM_CURRENT_LOCATION", isFromCurrentLocation)
        }
        activity.startActivity(intent)
        // Must follow startActivity for the given enter and exit animations to apply to this
        // transition.
        activity.overridePendingTransition(2130771982, 2130771980)
    }

    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        try {
            // Links without a scheme are opened as http
            val httpUrl = if (url.startsWith("http://") || url.startsWith("https://")) {
                url
            } else {
                "http://$url"
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl))
            activity.startActivity(intent)
        } catch (ignored: Exception) {}
    }

    @JvmStatic
    fun openWebView(activity: Activity, title: String, url: String) {
        val intent = Intent(activity, WebViewBasedActivity::class.java)
        intent.putExtra("WEB_VIEW_URL", url)
        intent.putExtra("WEB_VIEW_TITLE", title)
        activity.startActivity(intent)
    }

    /**
     * Uses the remote config's disabled-version list when a config exists, else BugfenderConfig's,
     * and checks it for the fixed version string; recomputed on each read.
     */
    @JvmStatic
    val isBugfenderDisabledForThisVersion: Boolean
        get() {
            val config = ConfigRepository.instance.get()
            val disabledVersions = config?.bugfenderDisabledAppVersions ?: BugfenderConfig.BUGFENDER_DISABLED_APP_VERSIONS
            return disabledVersions.contains("8.8.5")
        }
}
