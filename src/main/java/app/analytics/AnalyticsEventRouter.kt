/*
 * Routes analytics events posted on the EventBus to named output channels. start wires things up:
 * it builds the AnalyticsEvents transformer, initialises and then starts each module in list
 * order, prepares every registered channel and finally subscribes the router to the bus. From then
 * on onAnalyticsEvent receives each posted AnalyticsEvent. Names listed in AnalyticsEventNames are
 * rewritten into zero, one or two events with new names and reshaped parameters, and any other
 * name is forwarded as it is. Every resulting event is then delivered to each channel that
 * AnalyticsChannelsLoaderTask lists for its name and that ChannelRegistry holds.
 */
package app.analytics

import analytics.AnalyticsChannelsLoaderTask
import android.location.Location
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsModule
import app.camera.timesignature.SeldaBex
import app.config3.DescriptorRepository
import app.core.SharedInstanceHolder
import app.map.analytics.MapSymbolAnalytics
import app.user.model.DataChange
import app.map.model.ChangedRoad
import app.map.model.MapPoi
import app.navigation.analytics.NavigationAnalytics
import app.search2.SearchAnalytics
import app.stores.CymeMexCategoryStore
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.evcharging.entities.EvChargingStation
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.itraffic.msgmaps.analytics.MapAnalyticsSymbolType
import com.zendanex.itraffic.msgmaps.analytics.SeldaBexNewFiltrationReason
import com.zendanex.itraffic.msgplaces.analytics.SearchAnalyticsEvent
import com.zendanex.itraffic.promotions.entities.Promotion
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.utils.StringObjectMapTypeToken
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.analytics.BetterRouteSuggested
import com.zendanex.msgnavigationservices.analytics.NavigationDisplayType
import com.zendanex.msgnavigationservices.analytics.NavigationFinishedEvent
import com.zendanex.msgnavigationservices.analytics.NavigationFinishedSummaryEvent
import com.zendanex.msgnavigationservices.analytics.NavigationPreviewRoutesAvailable
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe

/**
 * Single shared instance whose state is the channel registry, the transformer created in start and
 * the fixed module list, so start has to run before any event that needs the transformer arrives.
 */
object AnalyticsEventRouter {
    /**
     * Holds the channel sinks, keyed by the names that channelsFor returns; a listed name with no
     * entry here is skipped silently when events are sent.
     */
    val dispatcher = ChannelRegistry()
    /**
     * Set only in start; reading it earlier throws UninitializedPropertyAccessException, which is
     * why the router subscribes to the bus only after this assignment.
     */
    lateinit var modulesToAppAnalyticsTransformer: AnalyticsEvents

    /**
     * start initialises and then starts these modules in this order.
     */
    val modules: List<AnalyticsModule> = listOf(
        NavigationAnalytics,
        SearchAnalytics,
        MapSymbolAnalytics,
        AnalyticsTracker,
        SharedInstanceHolder.INSTANCE
    )

    /**
     * Starts analytics for the app: sets the transformer, initialises and starts every module and
     * registers this router for the events they post. The application calls it once at start.
     */
    fun start(appContext: android.content.Context, deviceName: String?) {
        // Assigned first so the transformer exists before any module can post an event that
        // reaches the router.
        modulesToAppAnalyticsTransformer = AnalyticsEvents(appContext)
        // Every module is initialised before any is started, so a module's start can rely on all
        // the others having already run init.
        for (module in modules) {
            module.init(appContext, deviceName)
        }
        for (module in modules) {
            module.start()
        }
        // The registered channels start with the router (the own server's sink gets its uploader).
        for (channel in dispatcher.channels.values) {
            channel.init2(appContext)
        }
        // EventBus throws if the same subscriber is registered twice, so a repeated start call
        // skips only the registration; the module and channel loops above still run again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
    }

    /**
     * Turns one incoming event into zero or more events to record, then sends each one to every
     * channel AnalyticsChannelsLoaderTask lists for its own name. If a branch cannot build an event because a
     * required parameter is null, nothing is sent for it.
     */
    @Subscribe
    fun onAnalyticsEvent(event: AnalyticsEvent) {
        // Collects the events this call produces; it stays empty when a branch lacks the
        // parameters it requires.
        val eventsToRecord = mutableListOf<AnalyticsEvent>()
        val customAnalyticsEvents = AnalyticsEventNames.eventNames
        val eventName = event.name
        // Names in this set are transformed below; all other names pass through unchanged.
        val isCustomEvent = customAnalyticsEvents.contains(eventName)
        // Channels configured for the incoming name, used only for the early exit; the sending
        // loop at the end looks channels up again for each produced event.
        val channels = AnalyticsChannelsLoaderTask.channelsFor(eventName)

        // A plain event with no configured channel cannot be delivered anywhere, so it is dropped
        // here. Custom events go on even without channels for their own name, because the events
        // built from them carry other names: for example, maps.drop_pin becomes drop_a_pin.
        if(channels.isEmpty() && !isCustomEvent) {
            return
        }

        when (eventName) {
            in customAnalyticsEvents -> {
                // Reads the lateinit transformer for every custom event, so a custom event handled
                // before start would throw at this line.
                val transformer = modulesToAppAnalyticsTransformer
                val time = event.timestamp
                val data = event.parameters
                when (eventName) {
                    "maps.map_layer_status_changed" -> {
                        // The layer id and the new status are both required. If either is missing,
                        // if no map settings layer descriptor has that id, or if its name is null,
                        // no event is recorded.
                        val mapLayerId = data["map_analytics_layer_id"] as Int?
                        val mapFilterStatus = data["new_status"] as Boolean?
                        val events = when {
                            mapLayerId != null && mapFilterStatus != null -> {
                                val layerDescriptor = DescriptorRepository.loadMapSettingsDescriptor().mapSettingsLayersDescriptor.find {
                                    it.id == mapLayerId
                                }
                                val layerName = layerDescriptor?.name

                                if (layerName != null) {
                                    // Example: id 4 with status true gives id=4, layer_label_name
                                    // set to the descriptor's name, and new_status=On; status
                                    // false gives Off.
                                    val newStatusStr = if (mapFilterStatus) "On" else "Off"
                                    mapOf(
                                        "id" to mapLayerId,
                                        "layer_label_name" to layerName,
                                        "new_status" to newStatusStr
                                    )
                                } else {
                                    null
                                }
                            }

                            else -> null
                        }

                        if (events != null) {
                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "map_layer_status_changed",
                                    events,
                                    time
                                )
                            )
                        }
                    }

                    "places.tap_on_main_poi_category" -> {
                        // Both POI category taps are built by AnalyticsEvents.buildNamedEvents
                        // from the whole incoming event, under the name without the places.
                        // prefix.
                        eventsToRecord.addAll(AnalyticsEvents.buildNamedEvents("tap_on_main_poi_category", event))
                    }

                    "places.tap_on_sub_poi_category" -> {
                        eventsToRecord.addAll(AnalyticsEvents.buildNamedEvents("tap_on_sub_poi_category", event))
                    }

                    "maps.map_compass_clicked" -> {
                        // The compass, current-location and settings clicks share one builder and
                        // differ only in the function label passed with the timestamp.
                        eventsToRecord.addAll(AnalyticsEvents.buildMapFunctionEvents(time, "compass"))
                    }

                    "maps.map_pin_to_current_location_clicked" -> {
                        eventsToRecord.addAll(AnalyticsEvents.buildMapFunctionEvents(time, "zoom-to-current-location"))
                    }

                    "maps.map_settings_clicked" -> {
                        eventsToRecord.addAll(AnalyticsEvents.buildMapFunctionEvents(time, "settings"))
                    }

                    "maps.drop_pin" -> {
                        // Without a latLng nothing is recorded. Otherwise the location is sent as
                        // latitude and longitude joined by a comma, for example 25.3,51.5.
                        val latLng = data["latLng"] as LatLng?
                        if (latLng != null) {
                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "drop_a_pin",
                                    mapOf(
                                        "location" to "${latLng.latitude},${latLng.longitude}"
                                    ),
                                    time
                                )
                            )
                        }
                    }

                    "maps.current_location_selected" -> {
                        val latLng = data["latLng"] as LatLng?
                        if (latLng != null) {
                            // One current-location selection yields two events. The first is a
                            // map_marker_tap whose name is a string resource read through the
                            // transformer's context. The second is a tap_on_current_location
                            // carrying the comma-joined coordinates.
                            eventsToRecord.addAll(
                                listOf(
                                    AnalyticsEvent(
                                        "map_marker_tap",
                                        mapOf(
                                            "name" to transformer.appContext.getString(2131951908),
                                            "type" to "Current Location"
                                        ),
                                        time
                                    ),
                                    AnalyticsEvent(
                                        "tap_on_current_location",
                                        mapOf(
                                            "location" to "${latLng.latitude},${latLng.longitude}"
                                        ),
                                        time
                                    )
                                )
                            )
                        }
                    }

                    "navigation.navigation_finished_event" -> {
                        // The posted NavigationFinishedEvent object is required. Its sessionId is
                        // replaced in place with the value AnalyticsEvents.sessionId returns, so
                        // the sender's object is changed as well, and this happens before
                        // serialisation so the new id is the one recorded.
                        val obj = data["navigation_finished_obj"] as NavigationFinishedEvent?
                        if (obj != null) {
                            obj.sessionId = AnalyticsEvents.sessionId(obj.sessionId)

                            // Round-tripping through JSON flattens the object's fields into a
                            // String-to-Any map, and nested objects become nested maps.
                            // LONG_OR_DOUBLE makes whole numbers come back as Long and others as
                            // Double, so 120 stays 120 rather than 120.0.
                            val gson = (GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)).create()
                            // Gson leaves out null fields by default, so a field that is null on
                            // the object is absent from the parameters rather than present with a
                            // null value.
                            val jsonObject = gson.toJson(obj)

                            // StringObjectMapTypeToken supplies the target type for fromJson,
                            // which gives the Map<String, Any?> that AnalyticsEvent takes as
                            // parameters.
                            val eventParameters =
                                gson.fromJson<Map<String, Any?>>(jsonObject, StringObjectMapTypeToken().getType())

                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "navigation_finished_event",
                                    eventParameters,
                                    time
                                )
                            )
                        }
                    }

                    "navigation.navigation_display_mode" -> {
                        // The display mode is reduced to its label property; a missing value
                        // records nothing.
                        val dm = data["display"] as NavigationDisplayType?
                        if (dm != null) {
                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "navigation_display_mode",
                                    mapOf(
                                        "display" to dm.label
                                    ),
                                    time
                                )
                            )
                        }
                    }

                    "navigation.navigation_finished_summary_event" -> {
                        // Same session id rewrite and JSON flattening as the finished event, but
                        // recorded under completed_navigation_summary_event rather than under the
                        // incoming name's suffix.
                        val obj = data["navigation_finished_summary_obj"] as NavigationFinishedSummaryEvent?
                        if (obj != null) {
                            obj.sessionId = AnalyticsEvents.sessionId(obj.sessionId)

                            val gson = (GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)).create()
                            val jsonObject = gson.toJson(obj)

                            val eventParameters =
                                gson.fromJson<Map<String, Any?>>(jsonObject, StringObjectMapTypeToken().getType())

                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "completed_navigation_summary_event",
                                    eventParameters,
                                    time
                                )
                            )
                        }
                    }

                    "navigation.routes_preview_opened_event" -> {
                        // Same session id rewrite and flattening, applied to the preview-routes
                        // object.
                        val obj = data["navigation_preview_routes_available_obj"] as NavigationPreviewRoutesAvailable?
                        if (obj != null) {
                            obj.sessionId = AnalyticsEvents.sessionId(obj.sessionId)

                            val gson = (GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)).create()
                            val jsonObject = gson.toJson(obj)

                            val eventParameters =
                                gson.fromJson<Map<String, Any?>>(jsonObject, StringObjectMapTypeToken().getType())

                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "routes_preview_opened_event",
                                    eventParameters,
                                    time
                                )
                            )
                        }
                    }

                    "navigation.routes_preview_aborted_event" -> {
                        // The aborted preview arrives as loose values rather than as one object,
                        // and the two timestamps are passed through with whatever type the sender
                        // used.
                        val session = data["session_id"] as String?
                        val requestTimestamp = data["request_timestamp"]
                        val cancellationTimestamp = data["cancellation_timestamp"]
                        // All three values must be present, and only the session id is rewritten
                        // through AnalyticsEvents.sessionId.
                        if (session != null && requestTimestamp != null && cancellationTimestamp != null) {

                            val obj = mapOf(
                                "session_id" to  AnalyticsEvents.sessionId(session),
                                "request_timestamp" to  requestTimestamp,
                                "cancellation_timestamp" to  cancellationTimestamp
                            )

                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "routes_preview_aborted_event",
                                    obj,
                                    time
                                )
                            )
                        }
                    }

                    "navigation.better_route_suggested_event" -> {
                        // Same pattern for the better-route object, recorded as
                        // better_route_suggested.
                        val obj = data["better_route_suggested_obj"] as BetterRouteSuggested?
                        if (obj != null) {
                            obj.sessionId = AnalyticsEvents.sessionId(obj.sessionId)

                            val gson = (GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)).create()
                            val jsonObject = gson.toJson(obj)

                            val eventParameters =
                                gson.fromJson<Map<String, Any?>>(jsonObject, StringObjectMapTypeToken().getType())

                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "better_route_suggested",
                                    eventParameters,
                                    time
                                )
                            )
                        }
                    }

                    "places.qars_search" -> {
                        val building = data["building"]
                        val street = data["street"]
                        val zone = data["zone"]
                        val found = data["found"]
                        // All four values must be non-null, otherwise nothing is recorded. They
                        // are copied unchanged, so their types are whatever the sender put in the
                        // map.
                        val eventParameters = if(building != null && street != null && zone != null && found != null) {
                            mapOf(
                                "building" to building,
                                "street" to street,
                                "zone" to zone,
                                "found" to found,
                            )
                        } else {
                            null
                        }

                        if (eventParameters != null) {
                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "qars_search",
                                    eventParameters,
                                    time
                                )
                            )
                        }
                    }

                    "androidAuto.androidAuto_connected" -> {
                        // Recorded with no parameters; only the timestamp is kept from the
                        // incoming event.
                        eventsToRecord.add(
                            AnalyticsEvent(
                                "androidAuto_connected",
                                emptyMap(),
                                time
                            )
                        )
                    }

                    "maps.map_type_changed" -> {
                        // A non-null value that is not an Int fails this cast instead of being
                        // ignored.
                        val mapType = data["type"] as Int?
                        val eventData = when {
                            mapType != null -> {
                                // Only the value 1 maps to Satellite. Any other integer, such as 0
                                // or 2, is reported as Default, and a missing type records
                                // nothing.
                                mapOf(
                                    "type" to if (mapType == 1) "Satellite" else "Default"
                                )
                            }

                            else -> null
                        }

                        if (eventData != null) {
                            eventsToRecord.add(AnalyticsEvent(
                                "map_type_changed",
                                eventData,
                                time
                            )
                            )
                        }
                    }

                    "places.search_finished_event" -> {
                        // The search object is flattened like the navigation objects, but its
                        // session id is left as it is, and the recorded name differs from the
                        // incoming one.
                        val obj = data["search_finished_obj"] as SearchAnalyticsEvent?
                        if (obj != null) {
                            val gson = (GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)).create()
                            val jsonObject = gson.toJson(obj)

                            val eventParameters =
                                gson.fromJson<Map<String, Any?>>(jsonObject, StringObjectMapTypeToken().getType())

                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "wain_search_analytics",
                                    eventParameters,
                                    time
                                )
                            )
                        }
                    }

                    "maps.speed_camera_filtered_due_to_angle_mls" -> {
                        // The camera, the filtration reason and the navigating flag are all
                        // required.
                        val camera = data["speed_camera"] as SeldaBex?
                        val reason = data["reason_of_filteration"] as SeldaBexNewFiltrationReason?
                        val navigating = data["is_navigating"] as Boolean?
                        if (camera != null && reason != null && navigating != null) {
                            // This when has no else branch, so it must name every constant of the
                            // enum; adding a reason makes this line fail to compile until the
                            // reason gets a label.
                            val reasonOfFiltration = when(reason) {
                                SeldaBexNewFiltrationReason.ANGLE -> "angle"
                                SeldaBexNewFiltrationReason.MLS -> "mls"
                            }
                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "speed_camera_filtered_due_to_angle_mls",
                                    mapOf(
                                        "id" to camera.id,
                                        "reason_of_filtration" to reasonOfFiltration,
                                        "is_navigating" to navigating
                                    ),
                                    time
                                )
                            )
                        }
                    }

                    "maps.seatbelt_and_mobile_camera_played" -> {
                        // Only the camera's id and English name are sent, whatever the locale.
                        val camera = data["speed_camera"] as SeldaBex?
                        if (camera != null) {
                            eventsToRecord.add(
                                AnalyticsEvent(
                                    "seatbelt_and_mobile_camera_played",
                                    mapOf(
                                        "camera_id" to camera.id,
                                        "camera_name" to camera.englishName
                                    ),
                                    time
                                )
                            )
                        }
                    }

                    "maps.map_valid_speed_camera_detection" -> {
                        // The camera, the current Location and the sound status are all required
                        // to build the alert.
                        val camera = data["speed_camera"] as SeldaBex?
                        val location = data["location"] as Location?
                        val status = data["map_analytics_speed_camera_sound_status"] as Boolean?

                        val eventData = when {
                            camera != null && location != null && status != null -> {
                                // The user counts as trusted when a non-empty admin key is stored
                                // in AppPreferences.
                                val isAdmin = AppPreferences.getAdminKey().isNullOrEmpty().not()

                                // current_speed is the location speed times 3.64, truncated to an
                                // Int: 10.0 gives 36 and 0.2 gives 0. The camera name comes from
                                // pickByLocale and becomes an empty string when that returns null.
                                mapOf(
                                    "camera_name" to NavigationUtils.pickByLocale(camera.arabicName, camera.englishName).orEmpty(),
                                    "camera_id" to camera.id,
                                    "camera_speed" to camera.speedLimit,
                                    "current_accuracy" to location.accuracy,
                                    "current_altitude" to location.altitude,
                                    "current_angle" to location.bearing,
                                    "current_latitude" to location.latitude,
                                    "current_longitude" to location.longitude,
                                    "current_speed" to (location.speed * 3.64f).toInt(),
                                    "is_trusted_user" to isAdmin,
                                    "with_sound" to status
                                )
                            }

                            else -> null
                        }

                        // Returning here leaves the whole handler, so nothing is sent. This has
                        // the same effect as recording nothing, because this call has produced no
                        // other events.
                        if (eventData == null) {
                            return
                        }

                        eventsToRecord.add(
                            AnalyticsEvent("speed_camera_alert_played", eventData, time)
                        )
                    }

                    "maps.map_symbol_selected" -> {
                        // type and id use non-null casts, so a symbol event that lacks either, or
                        // carries another type, throws instead of being skipped. The remaining
                        // values may be absent.
                        val symbolType = data["type"] as MapAnalyticsSymbolType
                        val symbolId = data["id"] as Int
                        val layerId = data["map_analytics_layer_id"] as String?
                        val load = data["map_analytics_load"] as Serializable?
                        val nameEn = data["name_en"] as String?
                        val symbolName = NavigationUtils.pickByLocale(data["name_ar"] as String?, nameEn)

                        // The marker name comes from the tapped item, falling back to the symbol's own name
                        var name = if (layerId != "BOOKMARKS_LAYER_ID") {
                            // Picks a display name from the tapped item's concrete type. A null
                            // load or an unlisted type gives an empty string, and a null localized
                            // pick also becomes empty. For crowd reports the name comes from the
                            // subcategory that CymeMexCategoryStore finds, and is empty if none
                            // matches.
                            var loadName = when (load) {
                                null -> ""
                                is Promotion -> load.name
                                is MapPoi -> NavigationUtils.pickByLocale(load.arabicName, load.englishName) ?: ""
                                is DataChange -> NavigationUtils.getLocalizedText(load.textsWithLocale) ?: ""
                                is Event -> load.name
                                is EvChargingStation -> load.name
                                is MidpointCycling -> NavigationUtils.pickByLocale(load.nameAr, load.nameEn) ?: ""
                                is SeldaBex -> NavigationUtils.pickByLocale(load.arabicName, load.englishName) ?: ""
                                is ChangedRoad -> NavigationUtils.pickByLocale(load.arabicName, load.englishName) ?: ""
                                is CymeMexReport -> {
                                    val category = CymeMexCategoryStore.instance.findSubcategory(load.subcategory)
                                    NavigationUtils.pickByLocale(category?.descriptionAr, category?.descriptionEn) ?: ""
                                }
                                is Destination -> NavigationUtils.pickByLocale(load.arabicName, load.englishName) ?: ""
                                else -> ""
                            }
                            // When the item gave no name, the symbol's own localized name is used
                            // instead. Bookmarks skip all of this and start with an empty name.
                            if (loadName.isEmpty() && symbolName != null) {
                                loadName = symbolName
                            }
                            loadName
                        } else {
                            ""
                        }

                        // A SeldaBex load always takes its own localized name, even on the
                        // bookmarks layer. An empty result here replaces the symbol-name fallback
                        // chosen above.
                        if (load is SeldaBex) {
                            name = NavigationUtils.pickByLocale(load.arabicName, load.englishName) ?: ""
                        }

                        // There is no else branch, so every symbol type is covered. Only custom
                        // symbols can end up without a marker type, when their layer id is not
                        // listed.
                        val markerType = when (symbolType) {
                            MapAnalyticsSymbolType.POI -> "POI"
                            MapAnalyticsSymbolType.CHANGED_ROAD -> "road block"
                            MapAnalyticsSymbolType.SPEED_CAMERA -> "seldaBex"
                            // Several layer ids share a label: both event layers report Events,
                            // and the four parking layers report Parking.
                            MapAnalyticsSymbolType.CUSTOM_SYMBOL -> when (layerId) {
                                "EVENTS_MAP_LAYER_ID" -> "Events"
                                "TWENTY_MAP_LAYER_ID" -> "TwentyfourBySeven"
                                "PROMOTIONS_LAYER_ID" -> "Featured POI"
                                "EVENTS_LAYER_ID" -> "Events"
                                "CROWD_SOURCE_MAP_LAYER_ID" -> "crowd report"
                                "EV_CHARGING_STATIONS_LAYER_ID" -> "Charging Stations"
                                "BOOKMARKS_LAYER_ID" -> "Favorite"
                                "PARKING_LAYER_MEDIUM_ID",
                                "PARKING_LAYER_OFFLINE_ID",
                                "PARKING_LAYER_LOW_ID",
                                "PARKING_LAYER_HIGH_ID" -> "Parking"
                                else -> null
                            }
                        }

                        // A null marker type means no map_marker_tap is recorded; the tap event
                        // below is decided separately.
                        val markerEvent = if (markerType == null) {
                            null
                        } else {
                            AnalyticsEvent(
                                "map_marker_tap",
                                mapOf(
                                    "name" to name,
                                    "type" to markerType
                                ),
                                time
                            )
                        }
                        if (markerEvent != null) {
                            eventsToRecord.add(markerEvent)
                        }

                        // Conditions are tried in order and the first match wins, so a POI symbol
                        // always gives tap_on_poi whatever its layer id. Any other symbol on an
                        // unlisted layer gives no tap event.
                        val tapEvent = when {
                            symbolType == MapAnalyticsSymbolType.POI -> AnalyticsEvent(
                                "tap_on_poi",
                                mapOf(
                                    "id" to symbolId,
                                    "name" to (symbolName ?: ""),
                                    "place" to "Map"
                                ),
                                time
                            )

                            // Bookmark taps use the symbol's localized name, not the empty marker
                            // name set earlier for bookmarks.
                            layerId == "BOOKMARKS_LAYER_ID" -> AnalyticsEvent(
                                "tap_on_a_bookmark",
                                mapOf(
                                    "name" to (symbolName ?: ""),
                                    "place" to "Map"
                                ),
                                time
                            )

                            layerId == "PROMOTIONS_LAYER_ID" -> {
                                // On the promotions layer the load must be a Promotion or null.
                                // Null yields no tap event, and any other type fails the cast.
                                val promotion = load as Promotion?
                                if (promotion != null) {
                                    AnalyticsEvent(
                                        "tap_on_featured_poi",
                                        mapOf(
                                            "name" to promotion.name,
                                            "id" to symbolId
                                        ),
                                        time
                                    )
                                } else {
                                    null
                                }
                            }

                            layerId == "EV_CHARGING_STATIONS_LAYER_ID" -> {
                                // The same rule applies to charging stations, and a null station
                                // name is sent as an empty string.
                                val station = load as EvChargingStation?
                                if (station != null) {
                                    AnalyticsEvent(
                                        "tap_on_charging_station",
                                        mapOf(
                                            "name" to (station.name ?: ""),
                                            "id" to symbolId,
                                            "place" to "map"
                                        ),
                                        time
                                    )
                                } else {
                                    null
                                }
                            }

                            // Two event layers both produce tap_on_event. This one takes its name
                            // from the parameters, and the one below takes it from the
                            // Destination title, with a different place value.
                            layerId == "EVENTS_LAYER_ID" -> AnalyticsEvent(
                                "tap_on_event",
                                mapOf(
                                    "name" to (symbolName ?: ""),
                                    "id" to symbolId,
                                    "place" to "map"
                                ),
                                time
                            )

                            layerId == "EVENTS_MAP_LAYER_ID" -> {
                                // The events map layer expects a Destination load and reports its
                                // localizedName, with the place set to events map.
                                val mapEvent = load as Destination?
                                if (mapEvent != null) {
                                    AnalyticsEvent(
                                        "tap_on_event",
                                        mapOf(
                                            "name" to (mapEvent.localizedName ?: ""),
                                            "id" to symbolId,
                                            "place" to "events map"
                                        ),
                                        time
                                    )
                                } else {
                                    null
                                }
                            }

                            else -> null
                        }
                        if (tapEvent != null) {
                            eventsToRecord.add(tapEvent)
                        }
                    }
                }
            }

            else -> {
                // Events outside the custom set are recorded unchanged, keeping their original
                // name, parameters and timestamp.
                eventsToRecord.add(event)
            }
        }

        // Each recorded event goes to every listed channel that is present in the registry, with
        // its own timestamp. An event whose name has no channels is not sent anywhere.
        eventsToRecord.forEach { ev ->
            val eventName = ev.name
            val params = ev.parameters
            // Channels are looked up per recorded event, since transformed events carry their own names
            AnalyticsChannelsLoaderTask.channelsFor(eventName).forEach { channel ->
                dispatcher.channels[channel]?.logEvent(
                    ev.name,
                    params,
                    ev.timestamp
                )
            }
        }
    }
}
