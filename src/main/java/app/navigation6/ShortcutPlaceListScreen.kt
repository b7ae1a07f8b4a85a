/*
 * Shows the destinations of one shortcut as a numbered place list over a Mapbox car map. On
 * creation the screen asks for them with ShortcutDestinationsRequestedEvent.
 * onShorcutDestinationsSent stores the reply both here and on mapRenderer, renders the map if it
 * is ready, and invalidates so onGetTemplate builds one row per destination. Each row carries a
 * numbered circle marker and its location as metadata, and opens a DestinationDetailsScreen on
 * tap. The action strip offers pan plus zoom actions that call mapRenderer.zoomBy through the zoom
 * listeners.
 */
package app.navigation6

import com.zendanex.androidauto.R
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarLocation
import androidx.car.app.model.CarText
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.Metadata
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceMarker
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.PlaceListNavigationTemplate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.androidauto.MapboxCarMapEx
import app.androidauto.model.AndroidAutoDestinationsState
import app.androidauto.model.AndroidAutoLoadedShortcut
import app.androidauto.model.ShortcutDestinationsRequestedEvent
import app.androidauto.model.ShortcutDestinationsSentEvent
import app.carmap.MapRenderer
import app.navigation3.PanModeCallback
import androidauto.AndroidAutoManager
import androidauto.LocalizedResources
import androidauto.WainCarAppSession
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Map-backed place list for one shortcut. Destinations are requested in onCreate and arrive as
 * ShortcutDestinationsSentEvent.
 */
class ShortcutPlaceListScreen(carContext: CarContext, val shortcut: AndroidAutoLoadedShortcut): Screen(carContext), DefaultLifecycleObserver {

    /**
     * Shared with the zoom listeners and fed destinations by onShorcutDestinationsSent; it has
     * zero padding on all four edges.
     */
    val mapRenderer = MapRenderer(padding = EdgeInsets(0.0,0.0,0.0,0.0))
    /**
     * Null until the reply arrives, which keeps the template in loading state.
     */
    var destinations: AndroidAutoDestinationsState? = null

    init {
        // The cast requires AndroidAutoManager.navigationHandler to be a WainCarAppSession; any
        // other type throws ClassCastException here.
        val session = AndroidAutoManager.navigationHandler as WainCarAppSession
        AppLogger.log(false, "androidAuto", "androidAutoLog", "ShortcutPlaceListScreen init")
        // Installs the session's car map for this screen, with mapRenderer attached on resume and
        // the shared gesture handler.
        MapboxCarMapEx.mapboxMapInstaller(this, session.mapboxCarMap)
            .onResumed(mapRenderer)
            .gestureHandler(AndroidAutoManager.gestureHandler)
            .install()
        lifecycle.addObserver(this)
    }

    override fun onGetTemplate(): Template {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "ShortcutPlaceListScreen onGetTemplate")
        val builder = PlaceListNavigationTemplate.Builder()
        val header = Header.Builder()
        header.setTitle(CarText.create(shortcut.shortcutName))
        // The header shows the standard Back at the start and a close icon at the end; both leave
        // this screen, the close one by popping through BackClickListener.
        val headerBackAction = Action.Builder()
        headerBackAction.setOnClickListener(BackClickListener(this))
        val closeIcon = IconCompat.createWithResource(carContext,
            android.R.drawable.ic_menu_close_clear_cancel)
        headerBackAction.setIcon(CarIcon.Builder(closeIcon).build())
        header.setStartHeaderAction(Action.BACK)
        header.addEndHeaderAction(headerBackAction.build())
        builder.setHeader(header.build())
        val listBuilder = ItemList.Builder()

        val stripBuilder = ActionStrip.Builder()

        // Action.PAN lets the host enter pan mode; the callback passed to setPanModeListener below
        // receives the change.
        val panAction = Action.Builder(Action.PAN)
        panAction.setIcon(CarIcon.PAN)
        stripBuilder.addAction(panAction.build())

        val zoomInAction = Action.Builder()
        val zoomInIcon = IconCompat.createWithResource(carContext, 2131231290)
        zoomInAction.setIcon(CarIcon.Builder(zoomInIcon).build())
        zoomInAction.setOnClickListener(ZoomInClickListener(this))
        stripBuilder.addAction(zoomInAction.build())
        val zoomOutAction = Action.Builder()
        val zoomOutIcon = IconCompat.createWithResource(carContext, 2131231291)
        zoomOutAction.setIcon(CarIcon.Builder(zoomOutIcon).build())
        zoomOutAction.setOnClickListener(ZoomOutClickListener(this))
        stripBuilder.addAction(zoomOutAction.build())

        val actionStrip = stripBuilder.build()
        builder.setActionStrip(actionStrip)

        builder.setPanModeListener(PanModeCallback(this))

        // PlaceListNavigationTemplate is built either loading or with an item list, so the list is
        // set only when not loading.
        val loading = destinations == null
        builder.setLoading(loading)
        if (!loading) {
            destinations?.let {
                if (it.destinations.isNotEmpty()) {
                    // i is incremented before it is drawn, so the first row's marker reads 1, the
                    // second 2, and so on; it restarts at zero on every build.
                    var i = 0
                    for (r in it.destinations) {
                        val row = Row.Builder()
                        val distanceString = AndroidAutoManager.createDistanceText(
                            r.distance, r.destinationName)
                        row.setTitle(distanceString)
                        row.addText(r.destinationDetails ?: "")
                        row.setOnClickListener(ShortcutPlaceClickListener(this, r))
                        row.setBrowsable(true)

                        // Mapbox Point stores longitude and latitude; CarLocation.create takes
                        // latitude first, so each is read by name.
                        val coordinate: Point = r.destinationLocation
                        val carLocation = CarLocation.create(coordinate.latitude(),
                            coordinate.longitude())

                        val markerIconBuilder = PlaceMarker.Builder()
                        i++
                        val c = i.toString()
                        // numbered white circle drawn as the marker icon
                        val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val paint = Paint().apply {
                            color = Color.WHITE
                            isAntiAlias = true
                        }
                        // A radius of 25 centred at (25, 25) fills the 50 by 50 bitmap with a
                        // white disc.
                        canvas.drawCircle(50/2f, 50/2f, 50/2f, paint)
                        paint.color = Color.BLACK
                        paint.textSize = 36f
                        paint.textAlign = Paint.Align.CENTER
                        paint.typeface = Typeface.DEFAULT_BOLD
                        val bounds = Rect()
                        paint.getTextBounds(c, 0, c.length, bounds)
                        // drawText takes a baseline, so half the text bounds height is added to
                        // the centre: bounds 26 px tall put the baseline at 25 + 13 = 38, which
                        // centres the digits vertically.
                        canvas.drawText(c, 50/2f, 50/2f + bounds.height()/2f, paint)
                        val icon = CarIcon.Builder(IconCompat.createWithBitmap(bitmap)).build()
                        markerIconBuilder.setIcon(icon, PlaceMarker.TYPE_IMAGE)
                        val marker = markerIconBuilder.build()
                        // The numbered marker and the row's coordinates travel with the row as
                        // Place metadata.
                        val placeBuilder = Place.Builder(carLocation)
                        placeBuilder.setMarker(marker)
                        val metaBuilder = Metadata.Builder()
                        metaBuilder.setPlace(placeBuilder.build())
                        row.setMetadata(metaBuilder.build())

                        listBuilder.addItem(row.build())
                    }
                    listBuilder.setOnItemsVisibilityChangedListener(ItemVisibilityTracker(this))
                } else {
                    // No destinations shows a single localized placeholder row with no click
                    // action.
                    val row = Row.Builder()
                    row.setTitle(LocalizedResources.getLocalizedString(carContext,
                        R.string.no_destinations_text, null))
                    listBuilder.addItem(row.build())
                }
            }
            builder.setItemList(listBuilder.build())
        }
        return builder.build()
    }

    /**
     * Registers before posting the request, so a reply delivered synchronously on the main thread
     * is not missed; shortcut.id selects which destinations come back.
     */
    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "ShortcutPlaceListScreen onCreate")
        val eventBus = EventBus.getDefault()
        eventBus.register(this)
        EventBus.getDefault().post(ShortcutDestinationsRequestedEvent(shortcut.id))
    }

    /**
     * Unregisters from the bus and detaches the observer added in init.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "ShortcutPlaceListScreen onDestroy")
        EventBus.getDefault().unregister(this)
        lifecycle.removeObserver(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShorcutDestinationsSent(state: ShortcutDestinationsSentEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "ShortcutPlaceListScreen onShorcutDestinationsSent")
        destinations = state.state
        // The renderer gets the same destinations; if it is not ready yet, they are stored without
        // rendering.
        mapRenderer.destinations = state.state.destinations
        if (mapRenderer.ready) {
            mapRenderer.render()
        }
        // Invalidating makes the host call onGetTemplate, which now leaves loading state and lists
        // the rows.
        invalidate()
    }
}
