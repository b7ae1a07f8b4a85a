/*
 * Runs one of two tasks when posted, chosen by type. Type 0 shows a route-generation error message
 * for a NavigationScreen, and any other type passes value, as a no-argument function, to the
 * animator thread. For type 0 the screen's routeRequested flag is set before anything is pushed,
 * so repeated runs push at most one message screen until the flag is cleared. The message title
 * depends on the last known location and on whether the destination lies within the geofence
 * boundary. The screen's navigationError decides which MessageScreen variant is pushed.
 */
package app.navigation6

import com.zendanex.androidauto.R
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import com.mapbox.maps.threading.AnimationThreadController
import com.zendanex.androidauto.screens.NavigationError
import app.geofence.Geofence.GeoUtils.isOutsideBoundary
import app.location.LocationHolder
import androidauto.LocalizedResources

// Shared runnable; [type] selects the task that is run on [value].
class RouteErrorMessageRunnable(private val type: Int, val value: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if value is not a NavigationScreen.
                val navigationScreen = value as NavigationScreen
                if (!navigationScreen.routeRequested) {
                    navigationScreen.routeRequested = true

                    val location = LocationHolder.location
                    // Example: with a known location, a destination inside the boundary and a
                    // current location outside it, the else branch picks
                    // car_destination_outside_boundary. If both are inside, the result is
                    // car_no_turn_by_turn_available. If there is no location, the result is
                    // car_current_location_not_found whatever the destination is.
                    val messageStringId = when {
                        location == null -> R.string.car_current_location_not_found
                        !navigationScreen.androidAutoDestination.destinationLocation.isOutsideBoundary() && !location.isOutsideBoundary() -> R.string.car_no_turn_by_turn_available
                        else -> R.string.car_destination_outside_boundary
                    }

                    // Only a retry error adds an end-navigation action and uses
                    // CancelNavigationLambda. Every other error uses CancelNavigationCallback and
                    // shows no extra action.
                    if (navigationScreen.navigationError == NavigationError.RETRY_ERROR) {
                        // Both branches push the same title and body.
                        navigationScreen.carContext.getCarService(ScreenManager::class.java).push(
                            MessageScreen(
                                context = navigationScreen.carContext,
                                title = LocalizedResources.getLocalizedString(
                                    navigationScreen.carContext,
                                    messageStringId
                                ),
                                body = LocalizedResources.getLocalizedString(
                                    navigationScreen.carContext,
                                    R.string.car_navigation_cant_generate_route_description
                                ),
                                action = Action.Builder().apply {
                                    setTitle(
                                        LocalizedResources.getLocalizedString(
                                            navigationScreen.carContext,
                                            R.string.car_end_navigation_title
                                        )
                                    )
                                    setOnClickListener(
                                        EndNavigationClickListener(
                                            navigationScreen
                                        )
                                    )
                                }.build(),
                                onClickListener = CancelNavigationLambda
                            )
                        )
                    } else {
                        // Only the default first action is shown here. Its click pops the message
                        // and then runs CancelNavigationCallback.
                        navigationScreen.carContext.getCarService(ScreenManager::class.java).push(
                            MessageScreen(
                                context = navigationScreen.carContext,
                                title = LocalizedResources.getLocalizedString(
                                    navigationScreen.carContext,
                                    messageStringId
                                ),
                                body = LocalizedResources.getLocalizedString(
                                    navigationScreen.carContext,
                                    R.string.car_navigation_cant_generate_route_description
                                ),
                                action = null,
                                onClickListener = CancelNavigationCallback
                            )
                        )
                    }
                }
                return
            }

            else -> {
                // The cast is unchecked for the return type. A value that is not a Function0 fails
                // here with ClassCastException before anything is posted.
                @Suppress("UNCHECKED_CAST")
                AnimationThreadController.postOnAnimatorThread(value as () -> Unit)
                return
            }
        }
    }
}
