/*
 * Hosts a Mapbox map view in a fragment that is configured entirely from its arguments bundle.
 * onCreateView reads flags, layer lists, paddings and style choices, and onViewCreated builds a
 * style URL from them and loads it. The controllers held in fields are attached to the map in
 * onStart and detached in onStop, paused and resumed, and torn down in onDestroyView. Layer
 * visibility comes from saved preferences or the shared settings view model as descriptor lists,
 * which are matched against overlay and style layer ids. Padding setters update both the camera
 * and the button margins, and every camera move passes through one synchronized method.
 */
package app.map

import com.zendanex.itraffic.R

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import app.util.AppUtils.Companion.registerBus
import app.util.AppUtils.Companion.unregisterBus
import app.geo.listeners.LocationCameraFollower
import app.layers.LayerStatusTypeToken
import app.layers.MapSettingsViewModel
import app.layers.PreferencesHolder
import map.hybrid.SeldaBexRenderingController
import map.hybrid.HybridRealTimeRenderingController
import app.map.layers2.MapLayerStack
import app.map.model.MapLineLayer
import app.map.model.MapSymbolLayer
import app.map.model.SingleLayerDescriptor
import app.map.style.MapOverlayLayerManager
import app.map.style.MapOverlay
import app.util2.MapUtils
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsLayerDescriptor
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsLayerNameMatchCondition
import com.zendanex.msgcommons.entity.LatLng
import ui.binding.MapLayoutBinding
import androidx.databinding.DataBindingUtil

class MapFragment : Fragment() {
    /**
     * Camera padding read from the PADDING argument. uiPadding instead drives the button margins
     * in updateUiPadding and is replaced by each padding setter.
     */
    var padding: EdgeInsets? = null
    var uiPadding: EdgeInsets? = null
    var compassPadding: EdgeInsets? = null
    /**
     * Null when the BOTTOM_PADDING argument is absent, because the -1 default is read back as no
     * value. A BOTTOM_PADDING of 120 is kept as 120.
     */
    var bottomPadding: Int? = null
    var initialZoom: MapPayload? = null
    var symbolLayers = ArrayList<MapSymbolLayer>()
    var lineLayers = ArrayList<MapLineLayer>()
    /**
     * Layer ids in stacking order, handed to MapLayerStack when the view is created.
     */
    private var layersOrder = ArrayList<String>()
    var layersOrderAdapter: MapLayerStack? = null
    var mapboxMap: MapboxMap? = null
    var styleLayerManager: HybridRealTimeRenderingController? = null
    var annotationController: SeldaBexRenderingController? = null
    @JvmField
    var locationController: LocationCameraFollower? = null
    var cameraController: CameraUpdater? = null
    @JvmField
    var gestureController: MapClickHandler? = null
    var darkMode = false
    var layerRegistry: MapOverlayLayerManager? = null
    /**
     * Uses the same instance for adding in onStart and removing in onStop, so that removal matches
     * the registration.
     */
    val cameraChangeListener = MapCameraTracker(this)
    val compassClickListener = CompassClickListener()
    var mapSettingsDescriptor: MapSettingsDescriptor? = null
    var customStyleUrl: String? = null
    var longClickEnabled = true
    /**
     * onCreateView overwrites this from the arguments, but it stays true when there is no
     * arguments bundle. While it is true, onStart registers no map click listener.
     */
    var disabled = true
    /**
     * Index of the base map style. It is restored from preferences in onViewCreated and passed to
     * MapUtils.buildStyleUrl.
     */
    var mapType = 0
    var mapMode = MapMode.NORMAL
    var mapLanguage = MapLanguage.ENGLISH
    var myLocationEnabled = true
    var binding: MapLayoutBinding? = null
    var pinToMyLocationButtonEnabled = true
    private var mapSettingsButtonEnabled = true
    // The activity's, which the settings sheet shares.
    internal val viewModel: MapSettingsViewModel by activityViewModels()

    // Java callers read the controller both as the field and through its getter.
    fun getGestureController(): MapClickHandler? = gestureController

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val context = this.context
        val applicationContext = context?.applicationContext
        // Each flag read here is false when its key is missing, because Bundle.getBoolean returns
        // false for absent keys. With no bundle at all, the field defaults stay.
        arguments?.run {
            longClickEnabled = getBoolean("ENABLE_LONG_CLICK")
            disabled = getBoolean("DISABLED")
            darkMode = getBoolean("DARK_MODE")
            poisEnabled = getBoolean("MAP_POIS_ENABLED")
            speedCamerasEnabled = getBoolean("MAP_SPEED_CAMERAS_ENABLED")
            roadBlocksEnabled = getBoolean("MAP_ROAD_BLOCKS_ENABLED")
            trafficEnabled = getBoolean("MAP_TRAFFIC_ENABLED")
            myLocationEnabled = getBoolean("MY_LOCATION_ENABLED")
            hideBrandLogo = getBoolean("HIDE_QMIC_LOGO")

            seldaBexClickEnabled = getBoolean("SPEED_CAMERA_CLICK")
            getBoolean("TRAFFIC_LINES_CLICK")
            getBoolean("ROAD_BLOCKS_CLICK")
            poisClickEnabled = getBoolean("MAP_POIS_CLICK")
            currentLocationClickEnabled = getBoolean("CURRENT_LOCATION_CLICK")

            pinToMyLocationButtonEnabled = getBoolean("PIN_TO_MY_LOCATION_BUTTON_ENABLED")
            mapSettingsButtonEnabled = getBoolean("MAP_SETTINGS_BUTTON_ENABLED")
            // Serializable values are cast straight to their types. The layer lists, the layer
            // order, the map mode and the language are cast to non-null types, so those keys must
            // be present.
            mapSettingsDescriptor = getSerializable("MAP_SETTINGS_DESCRIPTOR") as MapSettingsDescriptor?
            initialZoom = getSerializable("INITIAL_MAP_ZOOM") as MapPayload?
            symbolLayers = getSerializable("SYMBOL_LAYERS") as ArrayList<MapSymbolLayer>
            lineLayers = getSerializable("LINE_LAYERS") as ArrayList<MapLineLayer>
            layersOrder = getSerializable("LAYERS_ORDER_DESCRIPTOR") as ArrayList<String>
            mapMode = getSerializable("MAP_MODE") as MapMode
            mapLanguage = getSerializable("MAP_LANGUAGE") as MapLanguage
            padding = getSerializable("PADDING") as EdgeInsets?
            uiPadding = getSerializable("UI_PADDING") as EdgeInsets?
            compassPadding = getSerializable("COMPASS_PADDING") as EdgeInsets?
            if (getInt("BOTTOM_PADDING", -1) == -1) bottomPadding = null
            else bottomPadding = getInt("BOTTOM_PADDING", -1)
            // May be null. buildStyleUrl receives it together with the language, type, mode and
            // dark flag.
            customStyleUrl = getString("MAP_CUSTOM_STYLE_URL_KEY")
        }

        // Built after the arguments are read, so it wraps the ids from LAYERS_ORDER_DESCRIPTOR
        // rather than the empty default list.
        layersOrderAdapter = MapLayerStack(layersOrder)
        // Not attached to the parent here; the returned root is added by the fragment manager.
        binding = DataBindingUtil.inflate<MapLayoutBinding>(inflater, R.layout.map_layout, parent, false, null)
        binding?.run {
            // Dark mode swaps three drawables right after inflation, before the root is returned.
            if (darkMode) {
                closeButton.setImageResource(R.drawable.ic_settings)
                markerIcon.setImageResource(R.drawable.marker)
                overlayLayout.setBackgroundResource(R.drawable.rounded_stroke_rectangle)
            }
        }
        return binding!!.root
    }

    companion object {

        // Shows or hides the overlay according to the first matching layer setting
        internal fun applyLayerVisibility(layer: MapOverlay, layerSettings: ArrayList<SingleLayerDescriptor>) {
            // find returns the first matching setting, so when several settings match one overlay
            // the earliest one decides. With no match the overlay is left as it is. Example: a
            // START_WITH setting with layerId "poi" matches overlay "poi-food", whereas an exact
            // setting would need the full id.
            layerSettings.find {
                when (it.matchCondition) {
                    MapSettingsLayerNameMatchCondition.START_WITH -> layer.getId().startsWith(it.layerId)
                    else -> layer.getId() == it.layerId
                }
            }?.run {
                // show or hide is called only when the current state differs from isActive.
                if (layer.isVisible() != isActive) {
                    if (isActive) layer.show()
                    else layer.hide()
                }
            }
        }

        /**
         * The arguments come as left, top, right, bottom, but EdgeInsets takes top, left, bottom,
         * right, hence the reordering below. The camera gets the padding first, and the button
         * margins follow.
         */
        fun applyPadding(f: MapFragment, left: Int, top: Int, right: Int, bottom: Int) {
            f.apply {
                cameraController?.applyPaddingCenter(left.toDouble(), top.toDouble(), right.toDouble(), bottom.toDouble(), null)
                uiPadding = EdgeInsets(top.toDouble(), left.toDouble(), bottom.toDouble(), right.toDouble())
                updateUiPadding()
            }
        }

        /**
         * Flattens each descriptor into one entry per layer id, copying its isActive and match
         * condition. A descriptor with ids [a, b] yields two entries. Descriptor order is kept,
         * which decides the first-match lookup. An empty list gives an empty result that matches
         * nothing.
         */
        fun toLayerSettings(list: List<MapSettingsLayerDescriptor>): ArrayList<SingleLayerDescriptor> {
            val layerSettings = ArrayList<SingleLayerDescriptor>()
            list.forEach {
                it.layerIds.forEach {id: String ->
                    layerSettings.add(SingleLayerDescriptor(id, it.isActive, it.matchCondition))
                }
            }
            return layerSettings
        }
    }

    var pendingLatitude: Double? = null
    var pendingLongitude: Double? = null
    var pendingPoint: Point? = null
    var pendingZoom: Double? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Tears down in a fixed order. Controllers are detached and their listeners cleared before
     * mapboxMap is dropped, and mapView.onDestroy runs while binding still holds the view.
     */
    override fun onDestroyView() {
        cameraController = null
        locationController?.destroy()
        locationController = null
        styleLayerManager?.run {
            unregisterBus(this)
            // Cancels the controller's coroutines so that no pending work touches the style after
            // the view is gone.
            coroutineContext.cancel(null)
            // Each element is removed from the style and its isAdded flag is set to false to
            // match.
            elements.values.forEach {
                it.removeFromStyle()
                it.isAdded = false
            }
            listener = null
        }
        styleLayerManager = null
        annotationController?.run {
            // Drops all view annotations, then clears the context and listener references the
            // controller holds.
            annotationManager?.removeAllViewAnnotations()
            context = null
            listener = null
        }
        annotationController = null
        layerRegistry?.run {
            // Symbol overlays are stopped, while line overlays are removed from the style. Both
            // lists end empty, and their view properties are reassigned to the emptied lists.
            symbolLayerList.forEach {
                it.stop()
            }
            symbolLayerList.clear()
            symbolLayersView = symbolLayerList
            lineLayerList.forEach {
                it.removeFromStyle()
                it.isAdded = false
            }
            lineLayerList.clear()
            lineLayersView = lineLayerList
        }
        gestureController?.run {
            // Click listeners are removed only while the handler still references a map fragment.
            mapFragment?.let { map ->
                map.mapboxMap?.removeOnMapClickListener(this)
                map.mapboxMap?.removeOnMapLongClickListener(this)
            }
            mapFragment = null
        }
        gestureController = null
        mapboxMap = null
        binding?.mapView?.onDestroy()
        binding = null
        super.onDestroyView()
    }

    /**
     * Pausing flags the style controller instead of detaching it. onResume clears the flag and
     * runs any refresh that was deferred in the meantime.
     */
    override fun onPause() {
        super.onPause()
        styleLayerManager?.paused = true
        // The annotation controller leaves the event bus while paused and rejoins it in onResume.
        annotationController?.let(::unregisterBus)
    }

    override fun onResume() {
        super.onResume()
        styleLayerManager?.run {
            paused = false
            if (pendingRefresh) {
                // The flag is cleared before the refresh call, so the deferred refresh runs once
                // per resume.
                pendingRefresh = false
                refreshElementsOnMap()
            }
        }
        annotationController?.let(::registerBus)
    }

    override fun onStart() {
        super.onStart()
        binding!!.mapView.onStart()
        mapboxMap?.run {
            // Each listener is removed before it is added, so repeated onStart calls leave a
            // single registration.
            removeOnCameraChangeListener(cameraChangeListener)
            binding!!.mapView.compass.removeCompassClickListener(compassClickListener)
            addOnCameraChangeListener(cameraChangeListener)
            binding!!.mapView.compass.addCompassClickListener(compassClickListener)
        }
        gestureController?.run {
            val map = mapFragment
            // Gesture listeners are rebound only when a selection is pending. A disabled map gets
            // no click listener, and the long click listener follows longClickEnabled.
            if (map != null && selectionPending) {
                map.mapboxMap?.removeOnMapClickListener(this)
                map.mapboxMap?.removeOnMapLongClickListener(this)
                if (!map.disabled) map.mapboxMap?.addOnMapClickListener(this)
                if (map.longClickEnabled) map.mapboxMap?.addOnMapLongClickListener(this)
            }
        }
        // All location listeners are removed first, then re-added by mode. While following, user
        // moves and indicator position and bearing are tracked. Otherwise, only when
        // isNavigationOrAndroidAuto() holds, resumeMoveListener is added.
        locationController?.run {
            // When mapRef.get() returns null, the move listener steps are skipped.
            mapRef.get()?.run { removeOnMoveListener(resumeMoveListener) }
            mapRef.get()?.run { removeOnMoveListener(userMoveListener) }
            locationPlugin.run {
                removeOnIndicatorPositionChangedListener(positionListener)
                removeOnIndicatorBearingChangedListener(bearingListener)
                if (following) {
                    mapRef.get()?.run { addOnMoveListener(userMoveListener) }
                    addOnIndicatorPositionChangedListener(positionListener)
                    addOnIndicatorBearingChangedListener(bearingListener)
                } else if (isNavigationOrAndroidAuto()) mapRef.get()?.run { addOnMoveListener(resumeMoveListener) }
            }
        }
    }

    /**
     * Mirrors onStart: each listener it added is removed before mapView.onStop, and super.onStop
     * runs last.
     */
    override fun onStop() {
        mapboxMap?.run { removeOnCameraChangeListener(cameraChangeListener) }
        binding!!.mapView.compass.removeCompassClickListener(compassClickListener)
        gestureController?.run {
            val map = mapFragment
            if (map != null && selectionPending) {
                map.mapboxMap?.removeOnMapClickListener(this)
                map.mapboxMap?.removeOnMapLongClickListener(this)
            }
        }
        locationController?.run {
            mapRef.get()?.run { removeOnMoveListener(resumeMoveListener) }
            mapRef.get()?.run { removeOnMoveListener(userMoveListener) }
            locationPlugin.run {
                removeOnIndicatorPositionChangedListener(positionListener)
                removeOnIndicatorBearingChangedListener(bearingListener)
            }
        }
        binding!!.mapView.onStop()
        super.onStop()
    }

    var poisEnabled = false
    var speedCamerasEnabled = false
    var roadBlocksEnabled = false
    var trafficEnabled = false
    var seldaBexClickEnabled = false
    var poisClickEnabled = false
    var currentLocationClickEnabled = false
    private var hideBrandLogo = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            // Logo and attribution are turned off for every map. hideBrandLogo only hides
            // locationIcon.
            mapView.logo.updateSettings { enabled = false }
            mapView.attribution.updateSettings { enabled = false }
            if (hideBrandLogo) locationIcon.visibility = View.GONE
        }
        val applicationContext = requireContext().applicationContext
        val preferences = applicationContext.getSharedPreferences("map_settings_shared_prefs_name", Context.MODE_PRIVATE)
        // Stores the preferences globally, where loadLayerVisibility reads the saved layer states.
        PreferencesHolder.preferences = preferences
        // Map type 0 is used when no type has been saved.
        mapType = preferences.getInt("MAP_TYPE", 0)
        // The settings button and both view model observers are set up only when a settings
        // descriptor was passed. Without one, the view model never receives a descriptor from
        // here.
        mapSettingsDescriptor?.let {
            binding!!.also { t ->
                t.closeButton.visibility = if (mapSettingsButtonEnabled) View.VISIBLE else View.GONE
                t.closeButton.setOnClickListener(FragmentClickListener(0, this))
            }
            // The observers are bound to viewLifecycleOwner, so they stop with the view and need
            // no removal in onDestroyView.
            viewModel.mapTypeLiveData.observe(viewLifecycleOwner, MapStyleObserver(this))
            viewModel.layerStatusLiveData.observe(viewLifecycleOwner, LayerSettingsObserver(this))
            viewModel.mapSettingsDescriptor = it
        }
        binding!!.mapView.scalebar.enabled = false
        val mapUrl = MapUtils.buildStyleUrl(mapLanguage, mapType, mapMode, customStyleUrl, darkMode)
        // Loading is asynchronous. MapStyleLoadHandler receives the fragment and is called when
        // the style has loaded, and load errors go to MapLoadErrorListener.
        binding!!.mapView.getMapboxMap().loadStyleUri(mapUrl, MapStyleLoadHandler(this), MapLoadErrorListener())
    }

    /**
     * Copies the whole display size into the location controller. Compact mode and the zoom-pitch
     * animator are turned on only in landscape, and the camera is recomputed only while following.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        val size = android.graphics.Point()
        activity?.windowManager?.defaultDisplay?.getSize(size)
        locationController?.let { lc ->
            lc.screenHeight = size.y.toDouble()
            lc.screenWidth = size.x.toDouble()
            lc.compact = isLandscape
            lc.zoomPitchAnimator?.active = isLandscape
            if (lc.following) lc.updateCamera()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding!!.mapView.onLowMemory()
    }

    /**
     * Applies one settings list in three passes: symbol overlays, then line overlays, then every
     * layer of the loaded style. The style pass uses the same first-match rule but sets Mapbox
     * visibility directly, and it does nothing when no style is loaded.
     */
    internal fun applyLayerVisibilities(layerSettings: ArrayList<SingleLayerDescriptor>) {
        layerRegistry?.run {
            symbolLayersView?.forEach {
                applyLayerVisibility(it, layerSettings)
            }
        }
        layerRegistry?.run {
            lineLayersView?.forEach {
                applyLayerVisibility(it, layerSettings)
            }
        }
        mapboxMap?.run {
            style?.run {
                styleLayers.forEach { layerInfo ->
                    getLayer(layerInfo.id)?.run {
                        layerSettings.find {
                            when (it.matchCondition) {
                                MapSettingsLayerNameMatchCondition.START_WITH -> layerId.startsWith(it.layerId)
                                else -> layerId == it.layerId
                            }
                        }?.run {
                            // The when compares the visible state with isActive, and equal values
                            // mean there is nothing to do. Example: a VISIBLE layer with isActive
                            // true is skipped, while isActive false sets NONE.
                            when (visibility == Visibility.VISIBLE) {
                                isActive -> {}
                                else -> visibility(if (isActive) Visibility.VISIBLE else Visibility.NONE)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saved states are a JSON map from descriptor id to active flag, stored under MAP_LAYERS. When
     * the key is absent the default is an empty JSON object, so each descriptor keeps its own
     * isActive. Descriptors are updated in place, then flattened and applied.
     */
    fun loadLayerVisibility() {
        mapSettingsDescriptor?.run {
            mapSettingsLayersDescriptor?.run {
                val type = LayerStatusTypeToken().type
                val json = Gson().toJson(HashMap<Any, Any>())
                val str = PreferencesHolder.preferences.getString("MAP_LAYERS", json)
                val map: HashMap<Int, Boolean> = Gson().fromJson<HashMap<Int, Boolean>>(str, type)
                forEach {
                    // Example: a saved map of {3: false} turns descriptor 3 off, while a
                    // descriptor with id 4 keeps its current flag.
                    val bs: Boolean? = map[it.id]
                    it.isActive = bs ?: it.isActive
                }
                applyLayerVisibilities(toLayerSettings(this))
            }
        }
    }

    /**
     * Synchronized on the fragment. The layer goes to upsertSymbolLayer, and nothing happens
     * without a registry.
     */
    @Synchronized
    fun addSymbolLayer(mapSymbolLayer: MapSymbolLayer) {
        layerRegistry?.upsertSymbolLayer(mapSymbolLayer)
    }

    @Synchronized
    fun addLineLayer(mapLineLayer: MapLineLayer) {
        layerRegistry?.upsertLineLayer(mapLineLayer)
    }

    /**
     * Searches symbol layers only. A match is stopped, removed from the list, and the view
     * property is reassigned to that list.
     */
    fun removeLayer(layerId: String?) {
        layerRegistry?.let { registry ->
            registry.findSymbolLayer(layerId)?.let { layer ->
                layer.stop()
                registry.symbolLayerList.remove(layer)
                registry.symbolLayersView = registry.symbolLayerList
            }
        }
    }

    /**
     * Keeps the camera's current top, left and right insets and replaces only the bottom, and does
     * nothing before the map is set. Example: insets (10, 0, 0, 0) with padding 200 give (10, 0,
     * 200, 0) for both the camera and the buttons.
     */
    fun setBottomPadding(padding: Int) {
        val map = mapboxMap ?: return
        val cameraState = map.cameraState
        val edgeInsets = cameraState.padding
        val newPadding = EdgeInsets(
            edgeInsets.top,
            edgeInsets.left,
            padding.toDouble(),
            edgeInsets.right
        )
        cameraController?.applyPadding(newPadding)
        uiPadding = EdgeInsets(
            newPadding.top, newPadding.left,
            newPadding.bottom, newPadding.right
        )
        updateUiPadding()
    }

    /**
     * Works like setBottomPadding but replaces only the right inset.
     */
    fun setRightPadding(rightPadding: Int) {
        val map = mapboxMap ?: return
        val cameraState = map.cameraState
        val edgeInsets = cameraState.padding
        val newPadding = EdgeInsets(
            edgeInsets.top, edgeInsets.left,
            edgeInsets.bottom, rightPadding.toDouble()
        )
        cameraController?.applyPadding(newPadding)
        uiPadding = EdgeInsets(
            newPadding.top, newPadding.left,
            newPadding.bottom, newPadding.right
        )
        updateUiPadding()
    }

    fun addMarker(latlng: LatLng, id: String?, name: String?, drawable: Double?) {
        gestureController?.let {
            // GeoJSON points take longitude first, so the LatLng values are passed in swapped
            // order.
            val point = Point.fromLngLat(latlng.longitude, latlng.latitude)
            it.showSelectedMarker(point, id, name, drawable)
        }
    }

    /**
     * Uses only right, top and bottom: the marker and layers panel take right and bottom margins,
     * and the close button takes right and top. Layout params are reassigned so that the views lay
     * out again. Does nothing while uiPadding is null.
     */
    fun updateUiPadding() {
        val uiPadding = uiPadding ?: return
        binding!!.run {
            val markerLayoutParam = markerIcon.layoutParams as ConstraintLayout.LayoutParams
            val closeLayoutParam = closeButton.layoutParams as ConstraintLayout.LayoutParams
            val mapLayersLayoutParams = overlayLayout.layoutParams as ConstraintLayout.LayoutParams
            markerLayoutParam.marginEnd = uiPadding.right.toInt()
            markerLayoutParam.bottomMargin = uiPadding.bottom.toInt()
            markerIcon.layoutParams = markerLayoutParam
            mapLayersLayoutParams.marginEnd = uiPadding.right.toInt()
            mapLayersLayoutParams.bottomMargin = uiPadding.bottom.toInt()
            overlayLayout.layoutParams = mapLayersLayoutParams
            closeLayoutParam.marginEnd = uiPadding.right.toInt()
            closeLayoutParam.topMargin = uiPadding.top.toInt()
            closeButton.layoutParams = closeLayoutParam
        }
    }

    /**
     * Wraps the duration in a CameraAnimationConfig and passes it to applyCameraUpdate.
     */
    @Synchronized
    fun animateCamera(mapPayload: MapPayload?, animationDuration: Long) {
        applyCameraUpdate(mapPayload, CameraAnimationConfig(animationDuration))
    }

    @Synchronized
    fun applyCameraUpdate(
        mapPayload: MapPayload?,
        animation: CameraAnimationConfig?
    ) {
        // Returns without moving when there is no camera controller or no payload. Otherwise the
        // payload becomes camera options, which are animated or applied according to the config.
        val controller = cameraController ?: return
        val cameraOptions = controller.toCameraOptions(mapPayload ?: return)
        controller.animateOrMove(cameraOptions, animation)
    }

    @Synchronized
    fun flyToWithCallback(
        latLng: LatLng,
        zoomLevel: Double,
        callback: CameraAnimationConfig?,
    ) {
        // The callback argument is the animation config, passed through unchanged, including null.
        val mapPayload = MapPayload.LatLngPayload(latLng, zoomLevel)
        applyCameraUpdate(mapPayload, callback)
    }

    @Synchronized
    fun flyTo(latLng: LatLng, zoomLevel: Double, animationDuration: Long) {
        applyCameraUpdate(MapPayload.LatLngPayload(latLng, zoomLevel), CameraAnimationConfig(animationDuration))
    }
}
