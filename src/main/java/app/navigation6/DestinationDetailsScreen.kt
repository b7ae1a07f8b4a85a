/*
 * Shows one destination on the car map with a details pane and its actions. Construction builds a
 * DestinationMap for it, registers the screen as its own lifecycle observer and installs the map
 * layer on the session's car map. onGetTemplate then assembles the MapTemplate whose buttons hand
 * this screen to small click listeners, which read destination and mapLayer back from it or call
 * showErrorDialog.
 */
package app.navigation6

import androidx.annotation.StringRes
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Header
import androidx.car.app.model.Pane
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapController
import androidx.car.app.navigation.model.MapTemplate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.androidauto.mapboxMapInstaller
import app.androidauto.model.AndroidAutoDestination
import app.androidauto.model.DestinationDetailsOpened
import app.carmap.DestinationMap
import androidauto.AndroidAutoManager
import androidauto.LocalizedResources
import androidauto.WainCarAppSession
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBus

class DestinationDetailsScreen(carContext: CarContext, val destination: AndroidAutoDestination) : Screen(carContext),
    DefaultLifecycleObserver {

    /**
     * Declared without an initializer and assigned in init, before the installer below hands it
     * to the car map.
     */
    lateinit var mapLayer: DestinationMap

    init {
        // The cast throws ClassCastException unless AndroidAutoManager.navigationHandler is a
        // WainCarAppSession, whose mapboxCarMap is used below.
        val navigationHandler = AndroidAutoManager.navigationHandler as WainCarAppSession
        // The map layer gets the destination up front and zero padding on all four edges.
        mapLayer = DestinationMap().apply {
            this.destination = destination
            padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
        }

        AppLogger.log(
            pushLog = false,
            folderName = "androidAuto",
            fileName = "androidAutoLog",
            line = "DestinationDetailsScreen init"
        )

        // Without this registration onCreate and onDestroy below never run, so
        // DestinationDetailsOpened would not be posted.
        lifecycle.addObserver(this)

        // Installs mapLayer on the session's car map for this screen's resumed state, together
        // with the shared gesture handler from AndroidAutoManager.
        mapboxMapInstaller(navigationHandler.mapboxCarMap).onResumed(mapLayer)
            .gestureHandler(AndroidAutoManager.gestureHandler)
            .install()
    }

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(
            pushLog = false,
            folderName = "androidAuto",
            fileName = "androidAutoLog",
            line = "DestinationDetailsScreen onCreate"
        )

        EventBus.getDefault().post(DestinationDetailsOpened())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(
            pushLog = false,
            folderName = "androidAuto",
            fileName = "androidAutoLog",
            line = "DestinationDetailsScreen onDestroy"
        )
        // Drops the observer added in init when the lifecycle ends.
        lifecycle.removeObserver(this)
    }

    /**
     * Rebuilds the whole template on each call, including after invalidate() from
     * PanModeListenerAdapter, and reapplies the destination to the map layer each time.
     */
    override fun onGetTemplate(): Template {
        AppLogger.log(
            pushLog = false,
            folderName = "androidAuto",
            fileName = "androidAutoLog",
            line = "DestinationDetailsScreen onCreate"
        )

        val builder = MapTemplate.Builder()
        val headerBuilder = Header.Builder()

        // Custom end action with the platform close icon, whose listener pops the top screen; the
        // start slot keeps the standard Action.BACK.
        val backAction = Action.Builder().apply {
            setOnClickListener(DestinationBackClickListener(this@DestinationDetailsScreen))
            setIcon(
                CarIcon.Builder(
                    IconCompat.createWithResource(carContext, android.R.drawable.ic_menu_close_clear_cancel)
                ).build()
            )

        }.build()
        headerBuilder.setStartHeaderAction(Action.BACK)
        headerBuilder.addEndHeaderAction(backAction)

        builder.setHeader(headerBuilder.build())

        val mapControllerBuilder = MapController.Builder()

        // Strip order is the system PAN action, which lets the host enter pan mode, then zoom in
        // and zoom out, whose listeners call mapLayer.zoomBy with 0.5 and -0.5.
        val stripBuilder = ActionStrip.Builder()
        stripBuilder.addAction(
            Action.Builder(Action.PAN).apply {
                setIcon(CarIcon.PAN)
            }.build()
        )
        stripBuilder.addAction(
            Action
                .Builder()
                .apply {
                    setIcon(
                        CarIcon.Builder(IconCompat.createWithResource(carContext, 2131231290)).build()
                    )
                    setOnClickListener(DestinationZoomInClickListener(this@DestinationDetailsScreen))
                }.build()
        )
        stripBuilder.addAction(
            Action
                .Builder()
                .apply {
                    setIcon(
                        CarIcon.Builder(IconCompat.createWithResource(carContext, 2131231291)).build()
                    )
                    setOnClickListener(DestinationZoomOutClickListener(this@DestinationDetailsScreen))
                }.build()
        )
        mapControllerBuilder.setMapActionStrip(stripBuilder.build())
        mapControllerBuilder.setPanModeListener(PanModeListenerAdapter(this))
        builder.setMapController(mapControllerBuilder.build())


        val paneBuilder = Pane.Builder()

        val destination = this.destination
        mapLayer.updateDestination(destination)

        paneBuilder.setImage(CarIcon.BACK)
        paneBuilder.addRow(
            Row.Builder().apply {
                setTitle(destination.destinationName)
                // A null destinationDetails becomes an empty line, so the row always gets two text
                // lines.
                addText(destination.destinationDetails ?: "")
                addText(AndroidAutoManager.createDistanceText(destination.distance, ""))
                setImage(
                    CarIcon.Builder(IconCompat.createWithResource(carContext, 2131231371))
                        .setTint(CarColor.DEFAULT)
                        .build()
                )
            }.build()
        )

        // First pane action: posts the destination's location on the EventBus and starts
        // navigation with no further checks.
        Action.Builder()
            .apply {
                setTitle(LocalizedResources.getLocalizedString(carContext, 2131952155, null))
                setOnClickListener(NavigateClickListener(this@DestinationDetailsScreen))
            }.also { paneBuilder.addAction(it.build()) }

        // Second pane action: checks for a current location and the geofence boundary, then pushes
        // a route preview or calls showErrorDialog.
        Action.Builder()
            .apply {
                setTitle(LocalizedResources.getLocalizedString(carContext, 2131952694, null))
                setOnClickListener(StartNavigationClickListener(this@DestinationDetailsScreen))
            }.also { paneBuilder.addAction(it.build()) }

        builder.setPane(paneBuilder.build())
        return builder.build()
    }

    /**
     * Resolves the given string resource and pushes a MessageScreen with it over this screen; the
     * trailing lambda passed to it does nothing.
     */
    fun showErrorDialog(@StringRes message: Int) {
        carContext.getCarService(ScreenManager::class.java).push(
            MessageScreen(
                carContext,
                LocalizedResources.getLocalizedString(carContext, message, null),
                LocalizedResources.getLocalizedString(carContext, 2131952010, null), null
            ) {}
        )
    }
}
