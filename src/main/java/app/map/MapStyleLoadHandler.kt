/*
 * Finishes setting up a MapFragment once its first style has loaded, and writes the results back
 * into the fragment's own fields. It assigns the map, optionally locks gestures, builds the
 * overlay layer registry, places the camera from a pending or initial position, configures the
 * compass and starts location following when enabled. It then hides POI and road block style
 * layers that are switched off, creates the traffic and speed camera controllers, adds the
 * builder's layers, attaches click handlers and applies layer visibility. The MapLoadedEvent
 * posted last tells subscribers that this setup is complete.
 */
package app.map

import com.zendanex.itraffic.R

import android.content.res.Configuration
import android.graphics.Point
import android.view.View
import app.util.AppUtils
import app.geo.listeners.LocationCameraFollower
import app.map.model2.MapLoadedEvent
import app.map.layers2.MapLayerStack
import app.mapstyle.MapStyleConfigRepository
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location2
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import app.map.style.MapOverlayLayerManager
import org.greenrobot.eventbus.EventBus
import location.LocationPermissions
import map.hybrid.HybridRealTimeRenderingController
import map.hybrid.SeldaBexRenderingController
import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
class MapStyleLoadHandler(private val owner: MapFragment) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        owner.run {
            // Returns early when the fragment is no longer active, because the steps below
            // dereference binding with !!.
            if (!AppUtils.isFragmentActive(this)) return@run

            mapboxMap = binding!!.mapView.getMapboxMap()

            mapboxMap?.let { mapboxMap ->

                if (disabled) {
                    //Disable Map Gesture Functions
                    binding!!.mapView.gestures.pitchEnabled = false
                    binding!!.mapView.gestures.scrollEnabled = false
                    binding!!.mapView.gestures.pinchToZoomEnabled = false
                    binding!!.mapView.gestures.rotateEnabled = false
                }

                // The registry gets SwitchLambda kind 0 as its callback, which shows or hides each
                // overlay from the fragment's settings descriptor. layersOrderAdapter must be set
                // before the style loads, or this line throws.
                layerRegistry = MapOverlayLayerManager(mapLanguage, mapboxMap, layersOrderAdapter!!, SwitchLambda(0, this))

                // The controller holds the map only through a weak reference and is stored on the
                // fragment for later camera moves.
                val controller = CameraUpdater(WeakReference(mapboxMap))
                cameraController = controller
                // A stored pending latitude takes priority over the initial payload; if any of the
                // other three pending values is null, no camera move is made at all.
                if (pendingLatitude != null) {
                    if (pendingPoint != null && pendingLongitude != null && pendingZoom != null) {
                        val pendingOptions = CameraOptions.Builder()
                            .zoom(pendingLatitude)
                            .center(pendingPoint)
                            .pitch(pendingLongitude)
                            .bearing(pendingZoom)
                            .build()
                        cameraController?.animateOrMove(pendingOptions, null)
                    }
                } else {
                    // Without an initial payload, the camera falls back to a LocationPayload built
                    // with false.
                    val initialOptions = initialZoom ?: MapPayload.LocationPayload(false)
                    val insets = padding
                    // A camera payload with its own padding, or no padding at all, is applied as is
                    if (initialOptions is MapPayload.CameraPayload &&
                        initialOptions.camera.padding != null || insets == null
                    ) {
                        controller.animateOrMove(controller.toCameraOptions(initialOptions), null)
                    } else {
                        // The fragment padding is set on the controller first, then replaces the
                        // payload's padding in the rebuilt options; for example, a LocationPayload
                        // with 40 px fragment padding moves with 40 px insets on every side.
                        controller.applyPadding(insets)
                        val baseOptions = controller.toCameraOptions(initialOptions)
                        val camOptions = CameraOptions.Builder()
                            .padding(insets)
                            .bearing(baseOptions.bearing)
                            .zoom(baseOptions.zoom)
                            .pitch(baseOptions.pitch)
                            .anchor(baseOptions.anchor)
                            .center(baseOptions.center)
                            .build()
                        controller.animateOrMove(camOptions, null)
                    }
                }

                // UI padding is applied after the camera is placed, and the compass gets its click
                // listener plus its margins and gravity from CompassSettingsLambda kind 0.
                updateUiPadding()
                binding!!.mapView.compass.addCompassClickListener(compassClickListener)
                binding!!.mapView.compass.updateSettings(CompassSettingsLambda(0, this))

                mapboxMap.addOnCameraChangeListener(cameraChangeListener)

                // Map is set up and the style has loaded. Now you can add additional data or make other map adjustments.
                if (AppUtils.isFragmentActive(this) && myLocationEnabled) {

                    // The pin view is the marker icon outside navigation mode and the overlay
                    // layout in navigation mode; it stays null when the pin button is off.
                    var pinView: View? = null

                    if (pinToMyLocationButtonEnabled && mapMode != MapMode.NAVIGATION) {
                        binding!!.markerIcon.visibility = View.VISIBLE
                        pinView = binding!!.markerIcon
                    } else if (pinToMyLocationButtonEnabled && mapMode === MapMode.NAVIGATION) {
                        binding!!.overlayLayout.visibility = View.VISIBLE
                        pinView = binding!!.overlayLayout
                    }

                    // Screen size and orientation come from the activity; when the activity or its
                    // mapView is missing, no location follower is created.
                    val deviceSize = Point()
                    activity?.windowManager?.defaultDisplay?.getSize(deviceSize)
                    val orientation = activity?.resources?.configuration?.orientation
                    val isLandscape = orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE
                    activity?.findViewById<MapView>(R.id.mapView)?.let { mapView ->
                        locationController = LocationCameraFollower(
                            requireContext(), deviceSize.x.toDouble(),
                            deviceSize.y.toDouble(), isLandscape,
                            WeakReference(mapboxMap), mapView.location2, mapMode, cameraController, pinView
                        )
                        locationController?.also {
                            AppUtils.registerBus(it)
                            // The follower is registered on the bus first; if location permission
                            // is denied, it only marks pendingStart instead of starting tracking.
                            if (LocationPermissions.isLocationPermissionDenied(requireContext())) {
                                it.pendingStart = true
                            } else {
                                it.startLocationTracking()
                            }
                        }
                    }
                }

                // Style layers whose ids appear in the repository's current names for poi-layer
                // are hidden by setting their visibility to NONE; the layers remain in the style.
                if (!poisEnabled) {
                    mapboxMap.getStyle()?.let { currentStyle ->
                        currentStyle.styleLayers
                            .filter {
                                MapStyleConfigRepository.DEFAULT.findCurrentLayerNames("poi-layer")
                                    .contains(it.id)
                            }
                            .forEach { v ->
                                val paintLayer = currentStyle.getLayer(v.id)
                                paintLayer?.visibility(Visibility.NONE)
                            }
                    }
                }

                // Road block layers are hidden the same way, using the names for dynamic.
                if (!roadBlocksEnabled) {
                    mapboxMap.getStyle()?.let { currentStyle ->
                        currentStyle.styleLayers
                            .filter {
                                MapStyleConfigRepository.DEFAULT.findCurrentLayerNames("dynamic")
                                    .contains(it.id)
                            }
                            .forEach { v ->
                                val paintLayer = currentStyle.getLayer(v.id)
                                paintLayer?.visibility(Visibility.NONE)
                            }
                    }
                }

                // The traffic controller is always registered on the bus once created, while the
                // speed camera controller below is registered only if the fragment is already
                // resumed.
                if (trafficEnabled) {
                    val hybridController = HybridRealTimeRenderingController(layerRegistry, mapMode)
                    styleLayerManager = hybridController
                    AppUtils.registerBus(hybridController)
                }

                if (speedCamerasEnabled) {
                    val seldaBexController = SeldaBexRenderingController(
                        layerRegistry, seldaBexClickEnabled, requireContext(),
                        binding!!.mapView.viewAnnotationManager
                    )
                    annotationController = seldaBexController
                    if (isResumed) {
                        AppUtils.registerBus(seldaBexController)
                    }
                }

                // Builder-supplied layers are added after both controllers exist, with all symbol
                // layers added before any line layer.
                for (symbolLayer in symbolLayers) {
                    addSymbolLayer(symbolLayer)
                }

                for (lineLayer in lineLayers) {
                    addLineLayer(lineLayer)
                }

                // The click handler is created with selectionPending true and stored on the
                // fragment as gestureController.
                owner.run {
                    // Sets up map click handling
                    gestureController = MapClickHandler(this, mapMode)
                        .apply { selectionPending = true }
                    // A disabled map gets no click listener, but the long-click listener depends
                    // only on longClickEnabled and is still added.
                    if (!disabled) {
                        mapboxMap?.let { map ->
                            map.addOnMapClickListener(requireNotNull(gestureController))

                        }
                    }
                    if (longClickEnabled) {
                        mapboxMap?.let { map ->
                            map.addOnMapLongClickListener(requireNotNull(gestureController))
                        }
                    }
                }

                // Visibility is applied after all layers are in place, and the load event is
                // posted last so subscribers see a finished setup.
                loadLayerVisibility()

                EventBus.getDefault().post(MapLoadedEvent())

            }


        }
    }
}
