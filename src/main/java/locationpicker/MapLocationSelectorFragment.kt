/*
 * Base fragment for picking a location by panning a map. The camera center becomes the selected
 * location, which is reverse-geocoded and handed to the subclass display hooks. onCreate builds
 * the presenter. onViewCreated seeds the selection from getInitialLocation, starts a name lookup,
 * adds or finds the child map fragment, registers on the event bus and calls setupListeners. The
 * first MapLoadedEvent marks the map loaded, attaches moveListener and calls onMapReady; after
 * that, onPause and onResume detach and reattach the listener. Gesture callbacks synchronize on
 * this fragment instance.
 */
package locationpicker

import com.zendanex.itraffic.R

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zendanex.itraffic.constants.LocationConstants
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.map.model2.MapLoadedEvent
import app.util.AppUtils
import com.mapbox.maps.plugin.gestures.GesturesUtils
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.msgcommons.entity.LatLng
import util.CoordinateListFactory
import geocode.ReverseGeocoder
import com.mapbox.android.gestures.MoveGestureDetector
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import app.location.LocationHolder

public abstract class MapLocationSelectorFragment(public val mapLanguage: MapLanguage) : Fragment() {
    public var presenter: ReverseGeocoder? = null
    /**
     * Set by the first MapLoadedEvent. onResume and onPause only touch the gesture listener once
     * it is true.
     */
    public var mapLoaded: Boolean = false
    /**
     * Null when the camera center was unavailable at the end of a move.
     */
    public var selectedLocation: LatLng? = null
    public lateinit var mapFragment: MapFragment
    /**
     * One-shot flag: when true, the next move end leaves selectedLocation and the shown name
     * untouched, then resets the flag to false.
     */
    public var suppressLocationUpdate: Boolean = false

    public val mapFragmentTag: String = "TAG_MAP_LOCATION_SELECTOR_FRAGMENT"

    /**
     * Cleared in onCreate when state is restored, because the fragment manager restores the
     * existing map fragment, which onViewCreated then looks up by mapFragmentTag.
     */
    public var needsMapFragment: Boolean = true

    public abstract fun createPresenter(): ReverseGeocoder

    public abstract fun setupListeners()

    public abstract fun showLoading()

    public abstract fun showLocationName(location: LatLng, name: String?)

    public abstract fun showControls()

    public abstract fun hideControls()

    public abstract fun onMapReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()

        if (savedInstanceState != null) {
            // If we have a previous persisted state, we shouldn't create a map - it will already be there
            needsMapFragment = false
        }
    }

    public val moveListener: OnMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            synchronized(this@MapLocationSelectorFragment) {
                if (AppUtils.isFragmentActive(this@MapLocationSelectorFragment)) {
                    hideControls()
                }
            }
        }

        // Returning false leaves the gesture unconsumed, so the map still pans.
        override fun onMove(detector: MoveGestureDetector): Boolean {
            return false
        }

        // After a pan, this reads the camera center into selectedLocation, shows the loading state
        // and starts an asynchronous lookup whose result goes to showLocationName. Controls are
        // restored whether or not the update was suppressed.
        override fun onMoveEnd(detector: MoveGestureDetector) {
            synchronized(this@MapLocationSelectorFragment) {
                if (AppUtils.isFragmentActive(this@MapLocationSelectorFragment)) {
                    if (!suppressLocationUpdate) {
                        val latLng: com.mapbox.geojson.Point? = mapFragment.mapboxMap?.cameraState?.center
                        selectedLocation = if (latLng != null) LatLng(latLng.latitude(), latLng.longitude()) else null

                        showLoading()
                        selectedLocation?.let {
                            presenter?.geocode(it) { name, location ->
                                showLocationName(location, name)
                            } }
                    }

                    showControls()

                    suppressLocationUpdate = false
                }
            }
        }
    }

    public override fun onDestroy() {
        // Detaches the gesture listener, releases the presenter and leaves the event bus before
        // the framework teardown.
        mapFragment.mapboxMap?.let { GesturesUtils.removeOnMoveListener(it, moveListener) }
        presenter?.onDestroy()
        AppUtils.unregisterBus(this)
        super.onDestroy()
    }

    public final override fun onResume() {
        super.onResume()
        // Make sure to re-register here, as on pause it will have been removed
        if (mapLoaded) {
            // Removing before adding keeps at most one registration, even if the listener is still
            // attached from earlier.
            mapFragment.mapboxMap?.let { GesturesUtils.removeOnMoveListener(it, moveListener) }
            mapFragment.mapboxMap?.let { GesturesUtils.addOnMoveListener(it, moveListener) }
        }
    }

    public final override fun onPause() {
        // On pause, make sure we remove the move listener
        if (mapLoaded) {
            mapFragment.mapboxMap?.let { GesturesUtils.removeOnMoveListener(it, moveListener) }
        }
        super.onPause()
    }

    public final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup the initial location and then look up the name
        val initialLocation: LatLng = getInitialLocation()
        // Must be stored before createMapFragment runs, since that method dereferences
        // selectedLocation with !! for its initial zoom.
        selectedLocation = initialLocation

        presenter?.geocode(initialLocation) { name, location ->
            showLocationName(location, name)
        }

        if (needsMapFragment) {
            // Setup a new map fragment if we need to
            mapFragment = createMapFragment()
            // The tag lets a recreated fragment find this map fragment again through the else
            // branch.
            parentFragmentManager.beginTransaction().add(R.id.map_container, mapFragment, mapFragmentTag).commit()
            needsMapFragment = false
        } else {
            // If we already have one, find it
            mapFragment = parentFragmentManager.findFragmentByTag(mapFragmentTag) as MapFragment
        }

        // Registered only after mapFragment is assigned, since onMapLoadedEvent reads mapFragment.
        AppUtils.registerBus(this)

        // Runs last, so subclasses can rely on the view and mapFragment being set.
        setupListeners()
    }

    public open fun getInitialLocation(): LatLng {
        val locationArg: LatLng? = arguments?.getSerializable("location") as LatLng?
        val gpsLocation: Location? = LocationHolder.location
        val defaultLocation: LatLng = LocationConstants.defaultLocation

        // Priority: the "location" argument, then the last GPS fix, then LocationConstants.defaultLocation.
        return locationArg ?: if (gpsLocation != null) LatLng(gpsLocation.latitude, gpsLocation.longitude) else defaultLocation
    }

    public open fun createMapFragment(): MapFragment {
        val builder: MapFragmentBuilder = MapFragmentBuilder(MapMode.NORMAL)

        builder.poisEnabled = true
        builder.setMapLanguage(mapLanguage)
        builder.setMyLocation(true, true)
        builder.trafficEnabled = false
        builder.speedCamerasEnabled = false
        builder.roadBlocksEnabled = false
        builder.longClickEnabled = false
        builder.setPadding(0, 0, 0, 0)
        // The initial camera is framed on a coordinate list that holds only the current
        // selectedLocation.
        builder.initialZoom =
            MapPayload.ListPayload(CoordinateListFactory.createList(LatLng(selectedLocation!!.latitude, selectedLocation!!.longitude)),
                false)
        builder.setClickOptions(false, false, false, false)

        return builder.build()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMapLoadedEvent(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        // Only the first event takes effect, so listener attachment and onMapReady happen once per
        // fragment instance; later map-loaded events from the bus are ignored.
        if (mapLoaded) return

        mapLoaded = true

        mapFragment.mapboxMap?.let { GesturesUtils.removeOnMoveListener(it, moveListener) }
        mapFragment.mapboxMap?.let { GesturesUtils.addOnMoveListener(it, moveListener) }

        onMapReady()
    }
}
