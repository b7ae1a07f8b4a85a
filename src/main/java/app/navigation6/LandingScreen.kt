/*
 * Builds the landing map screen as a NavigationTemplate with a top action strip and a map action
 * strip, and attaches listener objects that keep a reference back to this screen. Those listeners
 * and onDestroy read the lateinit holders, so navigationState and navigationRepository must be
 * assigned before the template is first requested or any listener fires. If the last known
 * location lies outside the geofence boundary and the warning has not been dismissed, building the
 * template also schedules a delayed runnable. The pan listener calls invalidate, which makes the
 * host call onGetTemplate again.
 */
package app.navigation6

import android.os.Handler
import android.os.Looper
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Template
import androidx.car.app.model.constraints.CarIconConstraints
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.carmap.NavigationStateHolder
import com.zendanex.androidauto.R
import app.geofence.Geofence.GeoUtils.isOutsideBoundary
import app.location.LocationHolder
import app.logging.AppLogger
import app.navigation.preview.DispatchRunnable
import androidauto.ActionFactory
import androidauto.LocalizedResources

class LandingScreen(carContext: CarContext) : Screen(carContext),
    DefaultLifecycleObserver {
    /**
     * Read by the stop and zoom-out listeners and by onDestroy. Reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigationState: NavigationStateHolder
    /**
     * Supplies the drawable resource id for the first action's icon on every template build.
     */
    lateinit var navigationRepository: VoiceController

    /**
     * While this is false, each template build may schedule the boundary runnable again. Once it
     * is true, that branch is skipped whatever the location is.
     */
    var warningDismissed = false

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "LandingScreen onCreate"
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "LandingScreen onDestroy"
        )
        // Unregisters this screen as its own lifecycle observer, so no further callbacks reach it
        // after destruction.
        lifecycle.removeObserver(this)
        // The safe call means nothing is torn down when no location follower exists.
        navigationState.locationFollower?.destroy()
    }

    @Suppress("KotlinConstantConditions")
    override fun onGetTemplate(): Template {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "LandingScreen onGetTemplate")

        val location = LocationHolder.location
        // All three conditions must hold: the warning is not dismissed, a location is known, and
        // that location is outside the boundary. A null location never triggers the warning.
        val outsideQatar = !warningDismissed && location != null && location.isOutsideBoundary()

        if (outsideQatar) {
            AppLogger.log(false, "androidAuto", "androidAutoLog", "LandingScreen will showOutsideQatarWarningMessage")
            // Posted to the main looper with a 1000 ms delay, so it runs after this template has
            // been returned. It is posted again on every rebuild while the condition holds.
            Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(1, this),
                1000
            )
        }
        val builder = NavigationTemplate.Builder()

        // The top strip has four actions in this order: voice settings, secondary menu, home menu,
        // and a settings action that shows text instead of an icon.
        val actionsBuilder = ActionStrip.Builder()

        actionsBuilder.addAction(Action.Builder().apply {
            // The icon resource comes from navigationRepository, so it can change between template
            // builds.
            val icon = IconCompat.createWithResource(carContext, navigationRepository.getActionIcon())

            // The same icon is passed to createCarIcon in both icon arguments.
            setIcon(
                ActionFactory.createCarIcon(
                    CarIconConstraints.DEFAULT,
                    icon,
                    icon
                )
            )

            setOnClickListener(OpenVoiceSettingsClickListener(this@LandingScreen))
        }.build())

        actionsBuilder.addAction(Action.Builder().apply {
            val icon = IconCompat.createWithResource(carContext, R.drawable.ic_secondary_menu)

            setIcon(
                ActionFactory.createCarIcon(
                    CarIconConstraints.DEFAULT,
                    icon,
                    icon
                )
            )

            setOnClickListener(OpenSecondaryScreenClickListener(this@LandingScreen))
        }.build())

        actionsBuilder.addAction(Action.Builder().apply {
            val icon = IconCompat.createWithResource(carContext, R.drawable.ic_home_menu)

            setIcon(
                ActionFactory.createCarIcon(
                    CarIconConstraints.DEFAULT,
                    icon,
                    icon
                )
            )

            setOnClickListener(OpenHomeScreenClickListener(this@LandingScreen))
        }.build())

        // This action has a localized title and no icon.
        actionsBuilder.addAction(Action.Builder().apply {
            setTitle(
                LocalizedResources.getLocalizedString(
                    carContext,
                    R.string.car_settings
                )
            )

            setOnClickListener(OpenShortcutsClickListener(this@LandingScreen))
        }.build())

        builder.setActionStrip(actionsBuilder.build())

        // The map strip holds the standard pan action, zoom in, zoom out and stop, in that order.
        val panActionStripBuilder = ActionStrip.Builder()
        // Action.PAN lets the host enter pan mode. Mode changes are reported to the pan listener
        // that is set at the end of this method.
        panActionStripBuilder.addAction(Action.Builder(Action.PAN).apply {
            this.setIcon(CarIcon.PAN)
        }.build())

        panActionStripBuilder.addAction(Action.Builder().apply {
            val icon = IconCompat.createWithResource(carContext, R.drawable.ic_map_zoom_in)

            setIcon(
                ActionFactory.createCarIcon(
                    CarIconConstraints.DEFAULT,
                    icon,
                    icon
                )
            )
            setOnClickListener(MainZoomInClickListener(this@LandingScreen))
        }.build())

        panActionStripBuilder.addAction(Action.Builder().apply {
            val icon = IconCompat.createWithResource(carContext, R.drawable.ic_map_zoom_out)

            setIcon(
                ActionFactory.createCarIcon(
                    CarIconConstraints.DEFAULT,
                    icon,
                    icon
                )
            )
            // Zooms out by 0.5 through navigationState.
            setOnClickListener(LandingZoomOutListener(this@LandingScreen))
        }.build())

        panActionStripBuilder.addAction(Action.Builder().apply {
            val icon = IconCompat.createWithResource(carContext, R.drawable.ic_stop_route)

            setIcon(
                ActionFactory.createCarIcon(
                    CarIconConstraints.DEFAULT,
                    icon,
                    icon
                )
            )
            // The click resumes location tracking. It does not end any route.
            setOnClickListener(LandingStopListener(this@LandingScreen))
        }.build())

        builder.setMapActionStrip(panActionStripBuilder.build())

        // A new listener is created on every build. It shows a toast when pan mode starts and
        // invalidates this screen.
        builder.setPanModeListener(LandingPanModeListener((this)))

        return builder.build()
    }
}
