/*
 * Shows a full-screen stadium map with a bottom menu. The map centres on a location passed in the
 * intent, or else frames every known stadium. onCreate sets up the map fragment, the bottom menu
 * presenter and a back-press callback that starts disabled. The first map-loaded event from the
 * event bus creates two layer holders. Those holders are attached when resumed and detached when
 * paused, and the bus registration made in onCreate is undone in onDestroy. The back callback
 * reads the public selection fields below and may animate the camera back to the saved spot.
 */
package com.zendanex.itraffic.personalization.ui.activities

import com.zendanex.itraffic.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import app.map.ui.BaseActivity
import app.util.AppUtils
import com.mapbox.maps.MapboxMap
import com.zendanex.itraffic.constants.MapLayerIds
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.msgcommons.entity.LatLng
import app.databinding2.ConstraintIncludeBinding
import app.dorverix.BottomMenuPresenter
import app.dorverix.NavigationPresenter
import app.map.model2.LabelEntry
import app.map.model2.MapLoadedEvent
import app.map.model2.MapSelectionDismissedEvent
import app.map.model2.NoSelectionEvent
import app.navigation.utils.MapLanguages
import layers.StadiumDestinationLayer
import app.map.layers3.StadiumParkingPercentLayer
import app.listeners.StadiumDestinationCallback
import app.map.CameraAnimationConfig
import app.map.MapFlags
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.maplayers2.MapFragmentHolder
import menu.DestinationMenuDismissListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stadium.StadiumSummaries

class StadiumMapActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG: Int = 0

        /**
         * The title extra is always written, even when null. The location extra is written only
         * when non-null, so onCreate then gets null and frames all stadiums.
         */
        fun createIntent(context: Context, title: String?, latLng: LatLng?): Intent {

            val intent = Intent(context, StadiumMapActivity::class.java)
            intent.putExtra("title_stadium_key", title)
            if (latLng != null) {
                intent.putExtra("location_latlng_key", latLng)
            }
            return intent
        }

    }

    private lateinit var dorveRixActionsDelegate: NavigationPresenter
    lateinit var bottomMenuAdapter: BottomMenuPresenter

    override fun hasUpNavigation(): Boolean = false

    override fun hasNavigationBar(): Boolean = false

    private var mapLoaded = false;

    private lateinit var binding: ConstraintIncludeBinding


    lateinit var backPressedCallback: OnBackPressedCallback;

    private val mapFragmentTag: String = "TAG_MAP_FRAGMENT"

    /**
     * Looks up the fragment registered under mapFragmentTag on every access. If the lookup returns
     * null, the non-null cast throws, so this must only be used once the fragment added in
     * onCreate is in the fragment manager.
     */
    val mapFragment: MapFragment
        get() = supportFragmentManager.findFragmentByTag(mapFragmentTag) as MapFragment


    /**
     * Filled once in onMapLoaded, then attached in onResume and detached in onPause.
     */
    private val mapFragmentHolders = ArrayList<MapFragmentHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ConstraintIncludeBinding.inflate(layoutInflater)

        dorveRixActionsDelegate = NavigationPresenter(this)

        setContentView(binding.root)


        // The safe cast yields null when the extra is absent or of another type, which selects the
        // all-stadiums framing below.
        val latLng = intent.extras?.get("location_latlng_key") as? LatLng

        // Paired with unregisterBus in onDestroy; the @Subscribe handlers below run on the main
        // thread.
        AppUtils.registerBus(this)
        val mapBuilder = MapFragmentBuilder(MapMode.NORMAL)
        mapBuilder.customStyleUrl = "stadium"
        mapBuilder.poisEnabled = false
        mapBuilder.trafficEnabled = false
        mapBuilder.speedCamerasEnabled = false
        mapBuilder.roadBlocksEnabled = true
        mapBuilder.setMapLanguage(MapLanguages.getCurrentLanguage())
        mapBuilder.longClickEnabled = false
        mapBuilder.setMyLocation(true, true)
        mapBuilder.setClickOptions(
            false,
            false,
            false,
            true
        )

        val zoom: MapPayload
        // Picks the initial camera. A passed location gives a single point at zoom 14.25.
        // Otherwise each stadium summary contributes one point, so three stadiums give a list of
        // three LatLng. If the summaries are null, the list falls back to the two points taken
        // from MapFlags.
        if (latLng == null) {
            val stadiums = StadiumSummaries.getSummaries()
            zoom = if (stadiums != null) {
                val latLngs = ArrayList<LatLng>(stadiums.size)
                stadiums.forEach {
                    val location = it.info.location
                    latLngs.add(LatLng(location.latitude, location.longitude))
                }
                MapPayload.ListPayload(latLngs, false)
        } else {
            MapPayload.ListPayload(listOf(MapFlags.startLatLng, MapFlags.endLatLng), false)
        }
        } else {
            zoom = MapPayload.LatLngPayload(latLng, 14.25)
        }

        mapBuilder.initialZoom = zoom
        mapBuilder.longClickEnabled = false
        mapBuilder.setPadding(0, 0, 0, 0)
        mapBuilder.addLayersOrder(MapLayerIds.layerIds)

        val mapFragment = mapBuilder.build()

        // On recreation the fragment manager restores the fragment under the same tag, so adding
        // again would create a second map. The fragment built above is simply not used in that
        // case.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment, mapFragment, mapFragmentTag)
                .commit()
        }

        val containerLayout = binding.lowerMenuChild

        bottomMenuAdapter = BottomMenuPresenter(
            this,
            containerLayout,
            dorveRixActionsDelegate,
            DestinationMenuDismissListener(this)
        )

        var titleStadium = intent.extras?.get("title_stadium_key") as? String

        // Falls back to a string resource when no title was passed or it was not a String.
        if (titleStadium == null) {
            titleStadium = getString(R.string.title_accueil_stade)
        }
        binding.includedBinding.title.text = titleStadium


        binding.includedBinding.closeButton.setOnClickListener {
            finish()
        }

        // The saved selection is read first, then the marker and menu are cleared. The camera
        // animates over 1000 ms only when the flag is set and both the position and zoom are
        // non-null. The callback then resets the flag and disables itself, so the next back press
        // gets the dispatcher's default handling.
        backPressedCallback = onBackPressedDispatcher.addCallback(this) {
            val savedLatLng = lastSelectedLatLng
            val savedZoom = lastSelectedZoom

            this@StadiumMapActivity.mapFragment.gestureController?.clearSelectedMarker()
            bottomMenuAdapter.dismissMenu()

            if (shouldRestoreSelection && savedLatLng != null && savedZoom != null) {
                this@StadiumMapActivity.mapFragment.applyCameraUpdate(
                    MapPayload.LatLngPayload(savedLatLng, savedZoom),
                    CameraAnimationConfig(1_000)
                )
            }
            shouldRestoreSelection = false
            backPressedCallback.isEnabled = false
        }
        // Starts disabled, so back behaves normally until something enables this callback.
        backPressedCallback.isEnabled = false
    }

    /**
     * Releases the promotion video, empties the holder list and stops receiving bus events.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomMenuAdapter.promotionVideoSection?.onDestroy()
        mapFragmentHolders.forEach {
            it.javaClass
        }

        mapFragmentHolders.clear()

        AppUtils.unregisterBus(this)
    }

    /**
     * Read by the back callback to decide whether to restore the camera. This file only ever
     * resets the flag to false.
     */
    var shouldRestoreSelection: Boolean = false
    var lastSelectedLatLng: LatLng? = null
    var lastSelectedZoom: Double? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapClickedEvent(mapClickedEvent: NoSelectionEvent) {
        mapFragment.gestureController?.clearSelectedMarker()
        bottomMenuAdapter.dismissMenu()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        // Makes the setup run once, even if the load event is posted again.
        if (mapLoaded) {
            return;
        }
        mapLoaded = true


        val mapboxMap: MapboxMap? = mapFragment.mapboxMap

        // The size check prevents duplicate holders. The parking layer is added before the
        // destination layer, so attach and detach visit them in that order.
        if(mapboxMap != null && mapFragmentHolders.size <= 0){

            val destinationCallback = StadiumDestinationCallback(this, mapboxMap)
            val stadiumDestinationLayer = StadiumDestinationLayer(
                supportFragmentManager,
                mapFragmentTag,
                true,
                true,
                destinationCallback
            )

            mapFragmentHolders.add(
                StadiumParkingPercentLayer(
                    supportFragmentManager,
                    mapFragmentTag
                )
            )
            mapFragmentHolders.add(stadiumDestinationLayer)
        }

        // Attaches only when already resumed; otherwise the next onResume attaches them.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {

            mapFragmentHolders.forEach {
                it.attach()
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSelectionDismissedEvent(mapSelectionDismissedEvent: MapSelectionDismissedEvent) {
        bottomMenuAdapter.dismissMenu()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSymbolSelectedEvent(mapSymbolSelectedEvent: LabelEntry) {

    }

    /**
     * Detaches the layers and pauses the video while the activity is not in front, mirroring
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        mapFragmentHolders.forEach {
            it.detach()
        }
        bottomMenuAdapter.promotionVideoSection?.pause()
    }

    /**
     * Re-attaches the layers and resumes the video. Before the map loads the list is empty, so
     * nothing is attached yet.
     */
    override fun onResume() {
        super.onResume()

        mapFragmentHolders.forEach {
            it.attach()
        }
        bottomMenuAdapter.promotionVideoSection?.resume()
        bottomMenuAdapter.menuHolder.currentMenu
        bottomMenuAdapter.menuHolder.currentMenu
    }

}
