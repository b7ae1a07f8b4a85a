/*
 * A singleton that turns UI actions into named analytics events, each with a parameter map and
 * usually the current time in milliseconds. Every track method ends in logEvent, except
 * trackBookmarkTap, which uses trackEvent. The overridden logEvent hands each event to the
 * AnalyticsModule base first and then only checks whether a delivery channel is mapped for the
 * name. Several methods normalise values before logging: they pick localised names, map numeric
 * codes to labels, turn numbers into strings, or leave out keys that have no value.
 */
package app.analytics

import analytics.AnalyticsChannelsLoaderTask
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.entity.SearchCategory
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.itraffic.solveria.entities.MetroStation
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi
import com.zendanex.itraffic.parking.model.ParkingSavingOpResult
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.entity.Destination
import app.logging.AppLogger
import app.user.model.DataChange
import app.analytics.events.AnalyticsModule
import app.personalization.ui.InterestsFragment
import app.personalization.ui.MatchesFragment
import app.personalization.ui.NameEntryFragment
import worldcup.TeamsFragment

object AnalyticsTracker : AnalyticsModule() {
    /**
     * An AnalyticsParams instance exposed to Java as a static field; the methods below call
     * helpers on the AnalyticsParams class itself, not on this field.
     */
    @JvmField
    val params = AnalyticsParams()

    /**
     * This getter and getInstance both return this same object, so Java callers can reach the
     * singleton through either accessor.
     */
    @get:JvmName("instance")
    val instance: AnalyticsTracker
        get() = this

    @JvmStatic
    fun getInstance(): AnalyticsTracker = this

    /**
     * Only the four listed wizard fragment classes produce an event. A null or any other class
     * logs nothing, and the step labels are sent in exactly the case written here.
     */
    fun trackWorldcupWizard(currentFragment: Class<*>?, isEditing: Boolean) {
        val action = if (isEditing) "Edit" else "Add"
        val step = when (currentFragment) {
            NameEntryFragment::class.java -> "Name"
            InterestsFragment::class.java -> "Interests"
            TeamsFragment::class.java -> "teams"
            MatchesFragment::class.java -> "tickets"
            else -> null
        }
        step?.let {
            logEvent(
                "user_abandon_worldcup_wizard",
                AnalyticsParams.stepAbandonParams(action, it),
                System.currentTimeMillis()
            )
        }
    }

    fun trackVoiceAlertsEnablement(status: String) {
        logEvent(
            "voice_alerts_enablement_process",
            mapOf("status" to status),
            System.currentTimeMillis()
        )
    }

    fun trackToggleVoiceAlerts(newValue: Boolean) {
        logEvent("toggle_voice_alerts", mapOf("new_value" to newValue), System.currentTimeMillis())
    }

    /**
     * The base class still receives the event first. The check after it only adds a log line when
     * AnalyticsChannelsLoaderTask has no channel for this name.
     */
    override fun logEvent(eventName: String, eventParams: Map<String, Any?>, timestamp: Long) {
        super.logEvent(eventName, eventParams, timestamp)
        // This check runs after super.logEvent, so a name with no mapped channel is still passed
        // to the base class; the only extra effect is the warning log line.
        if (AnalyticsChannelsLoaderTask.channelsFor(eventName).isEmpty())
            AppLogger.log(
                false, "analytics",
                "analyticsLog",
                "(NO DELIVERY CHANNEL DEFINED) eventName=$eventName " +
                        "has no delivery channel so it will be ignored!!!, have you added the event to the json file from server config/{lang}/android/analytics/mapping ?"
            )
    }

    fun trackOpenAppFromOutside(type: String) {
        logEvent(
            "open_app_from_outside",
            mapOf("source" to type),
            System.currentTimeMillis()
        )
    }

    fun trackCyclingPathTap(place: String, cyclingRoute: MidpointCycling) {
        logEvent(
            "tap_on_cycling_path",
            mapOf(
                "id" to cyclingRoute.id,
                "name" to AnalyticsParams.getStringOrEmpty(cyclingRoute.nameEn, cyclingRoute.nameAr),
                "place" to place
            ),
            System.currentTimeMillis()
        )
    }

    /**
     * One marker tap logs two events: map_marker_tap first, then tap_on_cycling_path with place
     * "map" through trackCyclingPathTap.
     */
    fun trackCyclingMarkerTap(cyclingItem: MidpointCycling) {
        val name = AnalyticsParams.getStringOrEmpty(cyclingItem.nameEn, cyclingItem.nameAr)
        logEvent(
            "map_marker_tap",
            mapOf("name" to name, "type" to "Cycling route"),
            System.currentTimeMillis()
        )
        trackCyclingPathTap("map", cyclingItem)
    }

    /**
     * The safe cast means a destination whose originalIdentifiable is not an Event logs nothing.
     */
    fun trackEventTap(
        destination: Destination,
        place: String
    ) {
        (destination.originalIdentifiable as? Event)?.let {
            logEvent(
                "tap_on_event",
                mapOf("id" to it.id, "name" to it.name, "place" to place),
                System.currentTimeMillis()
            )
        }
    }

    fun trackWalkingGuidanceTap(buildingName: String?, isOutdoor: Boolean) {
        logEvent(
            "tapped_on_walking_guidance_ar_map",
            mapOf("name" to buildingName, "isOutdoor" to isOutdoor),
            System.currentTimeMillis()
        )
    }

    fun trackPersonalizationTap(type: String?) {
        logEvent(
            "tap_on_main_personalization_function",
            mapOf("type" to type),
            System.currentTimeMillis()
        )
    }

    fun trackParkingSaved(
        type: String?,
        result: ParkingSavingOpResult
    ) {
        // Any other result logs nothing. isOutdoor is true only for plain SUCCESS and false for
        // SUCCESS_WITH_ACCURACY_WARNING.
        if (result == ParkingSavingOpResult.SUCCESS || result == ParkingSavingOpResult.SUCCESS_WITH_ACCURACY_WARNING) {
            val isOutdoor = result == ParkingSavingOpResult.SUCCESS
            logEvent(
                "manual_car_park_saved",
                mapOf("type" to type, "isOutdoor" to isOutdoor),
                System.currentTimeMillis()
            )
        }
    }

    fun trackMetroStationTap(place: String, metroStation: MetroStation) {
        logEvent(
            "tap_on_ma_metrostation",
            mapOf(
                "id" to metroStation.poiId,
                "name" to metroStation.name,
                "place" to place,
                "line" to metroStation.line
            ),
            System.currentTimeMillis()
        )
    }

    fun trackNotificationPermissionOnboarding(status: String) {
        logEvent("onboarding_notification_permission", mapOf("status" to status), System.currentTimeMillis())
    }

    fun trackParkingTap(place: String, parking: DataChange) {
        // Codes 1 to 6 map to fixed labels, and any other count becomes an empty string; for
        // example, count 0 gives "".
        val availabilityText = when (parking.count) {
            1 -> "High"
            2 -> "Medium"
            3 -> "Low"
            4 -> "Offline"
            5 -> "OCCUPANCY INFORMATION NOT AVAILABLE"
            6 -> "NOT REGISTERED"
            else -> ""
        }
        val localizedName = NavigationUtils.getLocalizedText(parking.textsWithLocale)
        logEvent(
            "tap_on_ma_parking",
            mapOf(
                "id" to parking.contactId,
                "name" to localizedName,
                "occupancy_status" to availabilityText,
                "place" to place
            ),
            System.currentTimeMillis()
        )
    }

    fun trackPersonalizationDetailsAction(
        attractionId: Int,
        name: String,
        action: String?
    ) {
        logEvent(
            "personalization_details_action",
            mapOf(
                "attraction_id" to attractionId,
                "attraction_name" to name,
                "action" to action
            ),
            System.currentTimeMillis()
        )
    }


    /** An action taken on an attraction's details screen, e.g. "Add to calendar". */
    fun logAttractionAction(attractionId: Int, name: String, action: String?) {
        // This delegates unchanged, so both method names log the identical
        // personalization_details_action event.
        trackPersonalizationDetailsAction(attractionId, name, action)
    }

    /**
     * Every value is sent as a string, and a null unit becomes "" so the unit key is always
     * present. For example, zone 5, street 10, building 3, unit null and result true give "5",
     * "10", "3", "" and "true".
     */
    fun trackQarsSearch(zone: Int, street: Int, building: Int, unit: Int?, result: Boolean) {
        val timestamp = System.currentTimeMillis()

        val params = mutableMapOf<String, Any?>(
            "building" to building.toString(),
            "street" to street.toString(),
            "zone" to zone.toString(),
            "found" to result.toString()
        )

        params["unit"] = unit?.toString() ?: ""

        logEvent("qars_search", params, timestamp)
    }

    fun trackMetroScreenOpened(origin: String) {
        logEvent(
            "open_solveria_screen",
            mapOf("origin" to origin),
            System.currentTimeMillis()
        )
    }

    fun trackTwentyFourPoiTap(category: TwentyFourCategory?, twentyFourPoi: TwentyFourPoi) {
        // parent_id is added only when category is non-null, so the key is left out rather than
        // sent as null.
        val params = buildMap<String, Any?> {
            put("id", twentyFourPoi.id)
            put("name", AnalyticsParams.getStringOrEmpty(twentyFourPoi.nameEn, twentyFourPoi.nameAr))
            category?.let { put("parent_id", it.id) }
        }
        logEvent(
            "tap_on_24x7_poi", params,
            System.currentTimeMillis()
        )
    }

    fun trackBookmarkTap(name: String) {
        // This uses the inherited trackEvent instead of logEvent, so no timestamp is passed here.
        trackEvent("tap_on_a_bookmark", mapOf("place" to "List", "name" to name))
    }

    fun trackContributeTap(section: String, item: ContributeSubModuleDescriptor) {
        logEvent(
            "tap_on_contribute_function",
            mapOf("id" to item.id, "name" to item.name, "section" to section),
            System.currentTimeMillis()
        )
    }

    fun trackSearchCategoryTap(searchCategory: SearchCategory) {
        val id = searchCategory.id
        // pickByLocale can return null (AnalyticsEvents guards it with ?:), so the name parameter
        // may be null in this event.
        val name = NavigationUtils.pickByLocale(searchCategory.arabicName, searchCategory.englishName)
        logEvent(
            "tap_on_search_category",
            mapOf("id" to id, "name" to name),
            System.currentTimeMillis()
        )
    }

    fun trackSearchCategoryPoiTap(destination: Destination, place: String) {
        // Unlike trackSearchCategoryTap, this takes the name through getStringOrEmpty with the
        // English name first and the Arabic name second.
        logEvent(
            "tap_on_search_category_poi",
            mapOf(
                "id" to destination.destinationId,
                "name" to AnalyticsParams.getStringOrEmpty(destination.englishName, destination.arabicName),
                "place" to place
            ),
            System.currentTimeMillis()
        )
    }

    fun trackSettingsTap(name: String) {
        logEvent(
            "tap_on_settings_function",
            mapOf("name" to name),
            System.currentTimeMillis()
        )
    }

    /**
     * This logs the same id and name keys as most events, under tap_on_special_poi_navigate.
     */
    fun trackDraleLiaNavigate(poiId: Int, poiName: String) {
        logEvent(
            "tap_on_special_poi_navigate",
            mapOf("id" to poiId, "name" to poiName),
            System.currentTimeMillis()
        )
    }

    /**
     * The keys here are poi_id and poi_name, unlike the id and name used by
     * trackDraleLiaNavigate.
     */
    fun trackMapPinDraleLia(poiId: Int, poiName: String) {
        logEvent(
            "tapped_map_pin_special_poi",
            mapOf("poi_id" to poiId, "poi_name" to poiName),
            System.currentTimeMillis()
        )
    }
}
