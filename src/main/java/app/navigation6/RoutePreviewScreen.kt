/*
 * Shows the route choices to a destination on the car screen over a Mapbox map. Construction
 * installs a RoutePreviewMap on the session's car map and observes the screen's own lifecycle;
 * onCreate registers on the event bus, and onDestroy unregisters and releases the map. While
 * routesState is null, each build shows loading and posts DestinationClicked; onRoutesSent stores
 * the reply, resets the selection and invalidates. The rebuilt template shows either an error row
 * with a retry action, or one row per route plus a start action, with the routes drawn on the map.
 * The click and selection listeners read selectedRouteIndex and routeMapScreen back from this
 * screen.
 */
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
import com.zendanex.androidauto.R
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import androidauto.ActionFactory
import androidauto.AndroidAutoManager
import androidauto.LocalizedResources
import androidauto.WainCarAppSession
import androidx.car.app.model.constraints.CarIconConstraints
import app.carmap.RoutePreviewMap
import app.androidauto.model.AndroidAutoDestination
import app.androidauto.model.DestinationClicked
import app.androidauto.model.RoutesSentEvent
import app.androidauto.model.AndroidAutoRoutesState
import app.logging.AppLogger
import app.navigation.utils.NavigationUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private val TAG = "androidAuto"
private val TAGLOG = "androidAutoLog"

/**
 * route preview screen for navigation use model [RoutePreviewNavigationTemplate]
 */
class RoutePreviewScreen(carContext: CarContext, val destination: AndroidAutoDestination) :
    Screen(carContext),
    DefaultLifecycleObserver {
    /**
     * Index into routes and routeLines; starts at 0, so the first route is selected until another
     * is picked. onRoutesSent resets it to 0.
     */
    var selectedRouteIndex: Int = 0
    /**
     * Null means no routes yet: each build then shows loading and posts a DestinationClicked.
     */
    var routesState: AndroidAutoRoutesState? = null
    /**
     * Map renderer for this destination. It gets the route lines, camera fit and selection from
     * onGetTemplate and is released in onDestroy.
     */
    val routeMapScreen: RoutePreviewMap

    init {
        // The cast requires AndroidAutoManager.navigationHandler to be a WainCarAppSession,
        // otherwise construction throws ClassCastException. Its mapboxCarMap is the map that the
        // preview draws on.
        val session = AndroidAutoManager.navigationHandler as WainCarAppSession
        routeMapScreen = RoutePreviewMap(destination)

        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen init")
        // Installs the car map for this screen, with routeMapScreen passed to onResumed and
        // AndroidAutoManager's gesture handler attached.
        MapboxCarMapEx.mapboxMapInstaller(this, session.mapboxCarMap)
            .onResumed(routeMapScreen)
            .gestureHandler(AndroidAutoManager.gestureHandler)
            .install()
        // Adding the observer in init is what makes onCreate below run, and onCreate is where the
        // bus registration happens.
        lifecycle.addObserver(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoutesSent(
        event: RoutesSentEvent,
    ) {
        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen route onRoutesSent")
        routesState = event.routesState
        // Reset because the old index refers to the previous list. With 0, the first new route is
        // the one highlighted and started unless the user picks another.
        selectedRouteIndex = 0
        invalidate()
    }

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen onCreate")
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen route onDestroy")
        EventBus.getDefault().unregister(this)
        lifecycle.removeObserver(this)
        // Releases the RoutePreviewMap created in init.
        routeMapScreen.release()
    }

    override fun onGetTemplate(): Template {
        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen onGetTemplate")
        val builder =
            RoutePreviewNavigationTemplate
                .Builder()

        // The map action strip holds pan, zoom in and zoom out, in that order.
        val mapActionBuilder = ActionStrip.Builder()
        val panAction =
            Action.Builder(Action.PAN)
                .setIcon(
                    CarIcon.PAN,
                ).build()

        mapActionBuilder.addAction(panAction)

        // The same default icon constraints apply to both zoom icons.
        val iconRules = CarIconConstraints.DEFAULT

        val zoomInAction = Action.Builder()
        val zoomInIcon = IconCompat.createWithResource(carContext, R.drawable.ic_zoom_in)
        zoomInAction.setIcon(ActionFactory.createCarIcon(iconRules, zoomInIcon, zoomInIcon))
        // ZoomInClick passes +0.5 to routeMapScreen.zoom, and ZoomOutClick below passes -0.5.
        zoomInAction.setOnClickListener(ZoomInClick(this))
        mapActionBuilder.addAction(zoomInAction.build())

        val zoomOutAction = Action.Builder()
        val zoomOutIcon = IconCompat.createWithResource(carContext, R.drawable.ic_zoom_out)
        zoomOutAction.setIcon(ActionFactory.createCarIcon(iconRules, zoomOutIcon, zoomOutIcon))
        zoomOutAction.setOnClickListener(ZoomOutClick(this))
        mapActionBuilder.addAction(zoomOutAction.build())

        builder.setMapActionStrip(mapActionBuilder.build())
        // Pan mode changes go to NavigationCallbacks, which toasts on entry and rebuilds this
        // screen.
        builder.setPanModeListener(NavigationCallbacks(this))

        // header with a back action
        val header: Header =
            Header
                .Builder()
                .setStartHeaderAction(Action.BACK)
                .setTitle(
                    CarText.create(
                        LocalizedResources.getLocalizedString(
                            carContext,
                            R.string.navigation_route_choice_screen_title,
                            null,
                        ),
                    ),
                ).build()

        builder.setHeader(header)

        // request the routes while there are none, else show the error if there is one, or the routes
        val itemList =
            ItemList
                .Builder()

        // A local copy is needed because Kotlin will not smart-cast the mutable property
        // routesState after the null check.
        val safeRoutesState = routesState
        // Exactly one of loading and a list may be set; build() throws otherwise.
        val loading = safeRoutesState == null
        builder.setLoading(loading)
        if (!loading) {
            if (safeRoutesState != null) {
                AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen safeRoutesState!=null")
                val errorText = safeRoutesState.error
                // An error takes priority over routes. When error is set, no routes are drawn, and
                // retry takes the navigate-action slot instead of start.
                if (errorText != null) {
                    AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen safeRoutesState.error != null")

                    val row = Row.Builder()
                    // The title is a one-space string carrying a zero-second DurationSpan, and the
                    // error text goes on the row's text line.
                    row.setTitle(SpannableString(" ").also { string ->
                        string.setSpan(DurationSpan.create(0L), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    })
                    row.addText(errorText)
                    itemList.addItem(row.build())
                    // The empty listener makes the list selectable, so picking the error row does
                    // nothing.
                    itemList.setOnSelectedListener { }
                    val retryAction =
                        Action.Builder().setTitle(
                            LocalizedResources.getLocalizedString(
                                carContext,
                                R.string.retry,
                                null,
                            ),
                        ).setOnClickListener(RetryClick(this)).build()
                    builder.setNavigateAction(retryAction)
                    builder.setItemList(itemList.build())
                } else {
                    val routes = safeRoutesState.routes
                    if (routes.isNotEmpty()) {
                        AppLogger.log(false, TAG, TAGLOG, "RoutePreviewScreen safeRoutesState.routes.isNotEmpty()")

                        // draw the routes on the map and move the camera over all of their points
                        val routesElement = routesState?.routes
                        // Each route's elements become a list of LatLng points through
                        // NavigationUtils.toRoutePoints. There is one line per route, in route
                        // order, so line indices match the rows below and selectedRouteIndex.
                        val routeLines =
                            routesElement?.map { route: NavigationRoute ->
                                NavigationUtils
                                    .toRoutePoints(route.getRouteElements())
                                    .points
                                    .map { point ->
                                        LatLng(point.getLatitude(), point.getLongitude())
                                    }.toList()
                            }
                        routeMapScreen.routeLines = routeLines
                        if (routeLines != null) {
                            // Flattening joins all the lines into one point list, so the camera
                            // fit covers every route. For example, routes of 120 and 80 points
                            // give 200 points.
                            val allPoints = routeLines.flatten()
                            routeMapScreen.fitCamera(allPoints, 1500L)
                        }

                        // Re-applies the current selection after the lines are replaced; right
                        // after onRoutesSent this is index 0.
                        routeMapScreen.selectRoute(selectedRouteIndex)

                        routes.forEach { route ->
                            // for each route add to the list
                            val row =
                                Row
                                    .Builder()

                            // The title is a single space whose DurationSpan holds the route's
                            // total travel time. For example, a 1800-second route gets
                            // DurationSpan.create(1800).
                            row.setTitle(SpannableString(" ").also { string ->
                                string.setSpan(DurationSpan.create(route.getTotalTravelTimeSeconds().toLong()), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            })

                            // The second line is the total distance in meters, converted to Double
                            // and formatted by AndroidAutoManager.createDistanceText with an empty
                            // second argument.
                            row.addText(
                                AndroidAutoManager.createDistanceText(
                                    route.getTotalDistanceMeters().toDouble(),
                                    "",
                                ),
                            )

                            itemList.addItem(row.build())
                        }
                    }

                    // The index that RouteSelectListener receives is a row position. It matches
                    // routes and routeLines because rows are added in route order.
                    itemList.setOnSelectedListener(RouteSelectListener(this))

                    val startAction = Action
                        .Builder()
                        .setTitle(
                            LocalizedResources.getLocalizedString(
                                carContext,
                                R.string.start_navigation,
                                null,
                            ),
                        ).setOnClickListener(RouteStartClick(this, safeRoutesState))
                        .build()
                    builder.setNavigateAction(startAction)
                    builder.setItemList(itemList.build())
                }
            }
        } else {
            // Posted on every build while loading, so each invalidate() before the routes arrive
            // asks for them again. This stops once onRoutesSent sets routesState.
            EventBus.getDefault().post(DestinationClicked(destination))
        }

        // build() throws when loading and a list are both set or both missing, and when a loaded
        // template has no retry or start action.
        return builder.build()
    }
}
