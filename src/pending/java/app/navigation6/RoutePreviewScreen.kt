package app.navigation6

import android.text.SpannableString
import android.text.Spanned
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.DurationSpan
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.OnClickDelegateImpl
import androidx.car.app.model.OnSelectedDelegateImpl
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.PanModeDelegateImpl
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.maps.extension.androidauto.MapboxCarMapEx
import com.zendanex.msgcommons.entity.LatLng2
import androidauto.AndroidAutoManager
import androidauto.CarIconFactory
import androidauto.LocalizedResources
import androidauto.WainCarAppSession
import app.map.CameraUpdater
import com.zendanex.msgcommons.entity.Destination2
import app.navigation6.model.RequestRoutesEvent
import app.navigation6.model.RoutesSentEvent
import app.androidauto.model.RoutesState
import listeners.DummyOnSelectedListener
import app.logging.AppLogger
import mapcamera.CameraAnimation
import mapcamera.CameraTarget
import org.greenrobot.eventbus.ThreadMode
import routeshape.RouteShapeDecoder

private val TAG = "androidAuto"
private val TAGLOG = "androidAutoLog"

/**
 * route preview screen for navigation use model [RoutePreviewNavigationTemplate]
 */
class RoutePreviewScreen(carContext: CarContext, val destination: Destination2) :
    Screen(carContext),
    DefaultLifecycleObserver {
    /**
     * Index into routes and routeLines; starts at 0, so the first route is selected until another
     * is picked. onRoutesSent does not reset it.
     */
    var selectedRouteIndex: Int = 0
    /**
     * Null means no routes yet: each build then shows loading and posts a RequestRoutesEvent.
     */
    var routesState: RoutesState? = null
    val routeMapScreen: CameraUpdater

    init {
        // Throws if the session is not a WainCarAppSession, whose mapboxCarMap is needed below.
        val session = AndroidAutoManager.session as WainCarAppSession
        routeMapScreen = CameraUpdater(destination)

        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen init")
        // routeMapScreen is passed to onResumed for this screen's map, and it handles map gestures
        // through the shared gestureHandler.
        MapboxCarMapEx.mapboxMapInstaller(this, session.mapboxCarMap)
            .onResumed(routeMapScreen)
            .gestureHandler(AndroidAutoManager.gestureHandler)
            .install()
        b.a(this)
    }

    @vh.i_2(threadMode = ThreadMode.MAIN)
    fun onRoutesSent(
        event: RoutesSentEvent,
    ) {
        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen route onRoutesSent")
        routesState = event.routesState
        e()
    }

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen onCreate")
        vh.c_2.b().l(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen route onDestroy")
        vh.c_2.b().p(this)
        b.c(this)
        routeMapScreen.release()
    }

    override fun f(): Template {
        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen onGetTemplate")
        val builder =
            RoutePreviewNavigationTemplate
                .Builder()

        val mapActionBuilder = ActionStrip.Builder()
        val panAction =
            Action.Builder(Action.PAN)
                .b(
                    CarIcon.PAN,
                ).a()

        // Adds keep their order, so the strip reads pan, zoom in, zoom out.
        mapActionBuilder.a(panAction)

        val carContext = a_5
        val iconRules = z.c_2.b

        val zoomInAction = Action.Builder()
        val zoomInIcon = IconCompat.d(R.drawable.ic_zoom_in, carContext)
        zoomInAction.b(CarIconFactory.create(iconRules, zoomInIcon, zoomInIcon, null, 1))
        zoomInAction.d = OnClickDelegateImpl.create(ZoomInClick(this))
        mapActionBuilder.a(zoomInAction.a())

        val zoomOutAction = Action.Builder()
        val zoomOutIcon = IconCompat.d(R.drawable.ic_zoom_out, carContext)
        zoomOutAction.b(CarIconFactory.create(iconRules, zoomOutIcon, zoomOutIcon, null, 1))
        zoomOutAction.d = OnClickDelegateImpl.create(ZoomOutClick(this))
        mapActionBuilder.a(zoomOutAction.a())

        val actionStrip = mapActionBuilder.b()
        z.a_2.o.a(actionStrip.actions)
        builder.e = actionStrip
        // Pan mode changes go to NavigationCallbacks, which toasts on entry and calls this
        // screen's e().
        builder.f =
            PanModeDelegateImpl.create(
                NavigationCallbacks(this),
            )

        // header with a back action
        val header: Header =
            Header
                .Builder()
                .c(Action.BACK)
                .d(
                    CarText.create(
                        LocalizedResources.getLocalizedString(
                            carContext,
                            R.string.navigation_route_choice_screen_title,
                            null,
                        ),
                    ),
                ).b()

        builder.d = header

        // request the routes while there are none, else show the error if there is one, or the routes
        val itemList =
            ItemList
                .Builder()

        val safeRoutesState = routesState
        // Exactly one of loading and a list may be set; the checks at the end throw otherwise.
        val loading = safeRoutesState == null
        builder.a = loading
        if (!loading) {
            if (safeRoutesState != null) {
                AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen safeRoutesState!=null")
                val items = itemList.a
                val errorText = safeRoutesState.error
                if (errorText != null) {
                    AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen safeRoutesState.error != null")

                    val row = Row.Builder()
                    // The one-character title only carries the DurationSpan over index 0 to 1;
                    // here the duration is zero.
                    row.d(SpannableString(" ").also { string ->
                        string.setSpan(DurationSpan.create(0L), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    })
                    row.a(errorText)
                    items.add(row.b())
                    // RoutePreviewNavigationTemplate needs a selectable list, so the single error
                    // row gets a listener that ignores selections.
                    itemList.c = OnSelectedDelegateImpl.create(DummyOnSelectedListener())
                    val retryAction =
                        Action.Builder().d(
                            LocalizedResources.getLocalizedString(
                                carContext,
                                R.string.retry,
                                null,
                            ),
                        ).c(RetryClick()).a()
                    // A missing retry string fails the build here instead of producing an action
                    // with no title.
                    if (CarText.isNullOrEmpty(retryAction.title)) {
                        throw IllegalArgumentException("The Action's title cannot be null or empty")
                    }
                    builder.b = retryAction
                    builder.a(itemList.a())
                } else {
                    val routes = safeRoutesState.routes
                    if (routes.isNotEmpty()) {
                        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen safeRoutesState.routes.isNotEmpty()")

                        // draw the routes on the map and move the camera over all of their points
                        val routesElement = routesState?.routes
                        // One line per route in routes order, so one index selects both the row
                        // and its line. Example: routes of 120 and 80 points give two lines and
                        // 200 camera points.
                        val routeLines =
                            routesElement?.map { route ->
                                RouteShapeDecoder
                                    .decode(route.getRouteElements())
                                    .points
                                    .map { point ->
                                        LatLng2(point.getLatitude(), point.getLongitude())
                                    }.toList()
                            }
                        routeMapScreen.routeLines = routeLines
                        if (routeLines != null) {
                            val allPoints = routeLines.flatten()
                            val camera = routeMapScreen.cameraController
                            // Without a camera controller the lines are still stored, but the
                            // camera stays where it is.
                            if (camera != null) {
                                camera.animateTo(
                                    camera.cameraFor(CameraTarget.Points(allPoints, true)),
                                    CameraAnimation(1500L),
                                )
                            }
                        }

                        // Reapplies the stored selection after routeLines is replaced.
                        routeMapScreen.selectRoute(selectedRouteIndex)

                        routes.forEach { route ->
                            // for each route add to the list
                            val row =
                                Row
                                    .Builder()

                            row.d(SpannableString(" ").also { string ->
                                string.setSpan(DurationSpan.create(route.getTotalTravelTimeSeconds()), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            })

                            row.a(
                                AndroidAutoManager.formatDistance(
                                    route.getTotalDistanceMeters(),
                                    "",
                                ),
                            )

                            items.add(row.b())
                        }
                    }

                    // Set even when routes is empty, so the list is still selectable.
                    itemList.c = OnSelectedDelegateImpl.create(RouteSelectListener(this))

                    val startAction = Action
                        .Builder()
                        .d(
                            LocalizedResources.getLocalizedString(
                                carContext,
                                R.string.start_navigation,
                                null,
                            ),
                        ).c(RouteStartClick(this, safeRoutesState))
                        .a()
                    if (CarText.isNullOrEmpty(startAction.title)) {
                        throw IllegalArgumentException("The Action's title cannot be null or empty")
                    }
                    builder.b = startAction
                    builder.a(itemList.a())
                }
            }
        } else {
            // Posted from every build made while routesState is null; RoutesSentEvent ends the
            // loading state.
            vh.c_2.b().g(RequestRoutesEvent(destination))
        }

        val hasList = builder.c != null
        val isLoading = builder.a
        // Example: loading true with a list set, or loading false with none, throws here.
        if (isLoading == hasList) {
            throw IllegalStateException("Template is in a loading state but a list is set, or vice versa")
        }
        // A loaded template needs the retry or start action set above.
        if (!isLoading && builder.b == null) {
            throw IllegalStateException("The navigation action cannot be null when the list is not in a loading state")
        }
        return RoutePreviewNavigationTemplate(builder)
    }
}
