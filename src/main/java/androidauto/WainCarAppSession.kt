/*
 * Runs the Android Auto session: it sets up a Mapbox car map whose style follows a day/night flag,
 * builds the landing screen and its map wiring, and opens destination or search screens for
 * navigate intents. The init block creates the map installer and registers the session both as
 * AndroidAutoManager.navigationHandler and as an observer of its own lifecycle. onCreate and
 * onDestroy then announce connection and disconnection over EventBus and register or release
 * AndroidAutoCacheManager. onCreateScreen also publishes the car context and image loader to
 * AndroidAutoManager.
 */
package androidauto

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.Session
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.geojson.Point
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.extension.androidauto.MapboxCarMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapInitializer
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import app.navigation6.DestinationDetailsScreen
import app.navigation6.LandingScreen
import app.navigation6.PermissionRequestScreen
import app.navigation6.SearchScreen
import app.androidauto.model.AndroidAutoDestination
import app.androidauto.model.ShortcutsRequestedEvent
import app.androidauto.model.AndroidAutoConnectedEvent
import app.androidauto.model.AndroidAutoDisconnectedEvent
import app.androidauto.model.AndroidAutoStoppedEvent
import app.analytics.AnalyticsTracker
import app.carmap.CarMapSession
import app.carmap.CarMapLifecycleObserver
import app.carmap.CarMapSessionInstaller
import app.carmap.CarMapState
import app.carmap.NavigationStateHolder
import app.navigation6.VoiceController
import coil3.SingletonImageLoader
import app.util.AppUtils
import geo.LocationUtils
import app.location.LocationHolder
import kotlinx.coroutines.cancel
import prayer.PrayerTimes
import org.greenrobot.eventbus.EventBus
import app.logging.AppLogger as Logger

/**
 * Acts as both the car Session and the observer of its own lifecycle, so onCreate and onDestroy
 * below follow the session.
 */
class WainCarAppSession :
    Session(),
    DefaultLifecycleObserver {

    /**
     * Starts from PrayerTimes alone; later set from the car's night mode. The map initializer
     * reads the current value when it runs.
     */
    var darkMode: Boolean = PrayerTimes.isNightModeApplicable()
        set(value) {
            field = value
        }

    val mapboxCarMap: MapboxCarMap

    /**
     * The NavigationStateHolder added here is a separate instance from the one onCreateScreen
     * creates for the landing screen.
     */
    init {
        val installer = CarMapSession(this)
        installer.observers += arrayOf<MapboxCarMapObserver>(NavigationStateHolder())

        val mapboxCarMapInitializer =
            object : MapboxCarMapInitializer {
                // Builds the style URL from darkMode as it stands at call time, not at
                // construction.
                override fun onCreate(carContext: CarContext): MapInitOptions {
                    val style = app.util2.MapUtils.buildStyleUrl(
                        MapLanguage.ENGLISH,
                        0,
                        MapMode.NAVIGATION,
                        "carplay",
                        darkMode,
                    )

                    val mapInitOptionsBuilder =
                        MapInitOptions(
                            context = carContext,
                            styleUri = style,
                        )
                    return mapInitOptionsBuilder
                }
            }
        // Initialize the map with the initializer once the session is created
        installer.session.lifecycle.addObserver(CarMapSessionInstaller(installer, mapboxCarMapInitializer))
        // Kept so onCarConfigurationChanged and onCreateScreen reach the same map.
        mapboxCarMap = installer.carMap
        // onCreateScreen casts navigationHandler back to this class, so it depends on this
        // assignment.
        AndroidAutoManager.navigationHandler = this
        // Without this registration onCreate and onDestroy below would never be called.
        lifecycle.addObserver(this)
    }

    override fun onCarConfigurationChanged(newConfiguration: Configuration) {
        Logger.log(false, "androidAuto", "androidAutoLog", "WainCarAppSession onCarConfigurationChanged")
        // Dark if either source says night. For example, a car in day mode while PrayerTimes
        // reports night still gives darkMode true.
        darkMode = (carContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES || PrayerTimes.isNightModeApplicable()
        val style = app.util2.MapUtils.buildStyleUrl(
            MapLanguage.ENGLISH,
            0,
            MapMode.NAVIGATION,
            "carplay",
            darkMode,
        )
        // The safe calls skip the reload while no map surface exists; a map created later reads
        // the updated darkMode through the initializer.
        mapboxCarMap.carMapSurface?.mapSurface?.mapboxMap?.loadStyleUri(style)
    }

    override fun onCreateScreen(intent: Intent): Screen {
        Logger.log(false, "androidAuto", "androidAutoLog", "WainCarAppSession onCreateScreen")
        // Unlike a configuration change, this ignores PrayerTimes and uses only the car's night
        // mode.
        darkMode = (carContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        return LandingScreen(carContext)
            .also { screen ->
                (AndroidAutoManager.navigationHandler as WainCarAppSession).apply {
                    // A fresh holder per landing screen, both observing the map state and
                    // following the screen's lifecycle.
                    val navigationStateHolder = NavigationStateHolder()
                    screen.apply {
                        this.navigationState = navigationStateHolder
                        this.navigationRepository = VoiceController(carContext)

                        Logger.log(false, "androidAuto", "androidAutoLog", "LandingScreen init")
                    }

                    // Observe CarMapSurface lifecycle to take appropriate action
                    CarMapState(screen, mapboxCarMap).apply {
                        observers += navigationStateHolder
                        gestureHandler = AndroidAutoManager.gestureHandler
                    }.let {
                        screen.lifecycle.addObserver(CarMapLifecycleObserver(it))
                    }

                    screen.lifecycle.addObserver(screen)
                    // The landing map follows the car while the landing screen is resumed.
                    screen.lifecycle.addObserver(navigationStateHolder)
                }
                // Published before the permission check, so both the landing and permission
                // screens can use them.
                AndroidAutoManager.carContext = carContext
                AndroidAutoManager.imageLoader = SingletonImageLoader.get(carContext)
                if (carContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // The user has already granted permissions for our title screen
                } else {
                    // The landing screen goes on the stack first, and the permission screen
                    // returned here sits on top of it; the return leaves onCreateScreen directly,
                    // since the lambda of also is inlined.
                    carContext.getCarService(ScreenManager::class.java).push(screen)
                    return PermissionRequestScreen(carContext)
                }
            }
    }

    override fun onNewIntent(intent: Intent) {
        Logger.log(false, "androidAuto", "androidAutoLog", "WainCarAppSession onNewIntent")
        Logger.log(false, "androidAuto", "androidAutoLog", intent.toString())
        // Other intent actions are ignored.
        if (intent.action == CarContext.ACTION_NAVIGATE) {
            val geolocation = intent.data

            // Make sure the intent includes a geo scheme for a location query
            if (geolocation != null && "geo" == geolocation.scheme) {
                // Try to get the address (as a query)
                // The q value of geo:0,0?q=...; a geo URI is opaque, so its query is read as that
                // of a relative URI.
                val address = geolocation.encodedQuery?.let { Uri.parse("?$it").getQueryParameter("q") }

                // Becomes null when there is no q parameter and the coordinates cannot be parsed,
                // so nothing is pushed.
                val screen =
                    if (address == null) {
                        // Try to get the lat and lon from the Uri
                        val schemeSpecificPart = geolocation.schemeSpecificPart
                        // For example, "geo:25.2,55.3" gives the part "25.2,55.3", split into lat
                        // 25.2 and lon 55.3; any other number of parts gives no screen.
                        val coords = schemeSpecificPart.split(",")
                        if (coords.size == 2) {
                            val lat = coords[0].toDoubleOrNull()
                            val lon = coords[1].toDoubleOrNull()

                            if (lat != null && lon != null) {
                                // Point.fromLngLat takes longitude first, and the distance falls
                                // back to 0.0 when no current location is held.
                                DestinationDetailsScreen(
                                    carContext,
                                    AndroidAutoDestination(
                                        0,
                                        "($lat,$lon)",
                                        "Destination",
                                        Point.fromLngLat(lon, lat),
                                        LocationHolder.location?.distanceTo(
                                            LocationUtils.createLocation(lat, lon, "gps"),
                                        )?.toDouble() ?: 0.0,
                                    ),
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        // A q value opens a search with it as the query, even when coordinates are
                        // also present.
                        SearchScreen(
                            carContext,
                            address,
                        )
                    }

                // The new screen is pushed over whatever is on the stack.
                screen?.let {
                    carContext
                        .getCarService(ScreenManager::class.java)
                        .push(screen)
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        Logger.log(false, "androidAuto", "androidAutoLog", "WainCarAppSession onCreate")
        // Connection is logged and announced before the cache manager starts listening.
        AnalyticsTracker.logEvent("androidAuto.androidAuto_connected", emptyMap(), System.currentTimeMillis())
        EventBus.getDefault().post(AndroidAutoConnectedEvent())
        AppUtils.registerBus(AndroidAutoCacheManager) // Register bus to receive shortcuts
        Logger.log(false, "androidAuto", "androidAutoLog", "AndroidAutoCacheManager.onCreate() will request shortcuts")
        // Posted after registration, so AndroidAutoCacheManager is already subscribed when the
        // shortcuts reply arrives.
        EventBus.getDefault().post(ShortcutsRequestedEvent())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.log(false, "androidAuto", "androidAutoLog", "WainCarAppSession onDestroy")
        // The stop event is posted before the disconnect event.
        EventBus.getDefault().post(AndroidAutoStoppedEvent())
        EventBus.getDefault().post(AndroidAutoDisconnectedEvent())
        // Coroutines in the cache manager's scope are cancelled before it stops receiving bus
        // events.
        AndroidAutoCacheManager.scope.cancel()
        AppUtils.unregisterBus(AndroidAutoCacheManager)
    }
}
