/*
 * Handles taps and long presses on the map. A tap gathers the ids of layers that may react and
 * queries the rendered features under the tap pixel, handing the result to FeatureQueryCallback.
 * Those layers are the location indicator when enabled, style layers in the "dynamic" and
 * "poi-layer" config groups, and registered symbol and line layers with listenForClicks set. When
 * no layer qualifies, the tap goes straight to dispatchSelection. A long press drops a single pin
 * through showSelectedMarker, posts a GeoSize event with its coordinates and logs an analytics
 * event. Selection state lives in two places, the isSelectionActive flag and the presence of
 * "built_in_selected_marker_layer_id" in the registry, and clearSelectedMarker resets both.
 */
package app.map

import com.zendanex.itraffic.R

import app.map.analytics.MapSymbolAnalytics
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.MapSymbolTextStyle
import app.map.model2.GeoSize
import app.map.model2.MapSelectionDismissedEvent
import app.map.model2.NoSelectionEvent
import app.mapstyle.MapStyleConfigRepository
import app.util.AppUtils
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.msgcommons.entity.LatLng
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class MapClickHandler(var mapFragment: MapFragment?, val mapMode: MapMode): OnMapClickListener, OnMapLongClickListener {

    /**
     * Reset by clearSelectedMarker, and read by dispatchSelection together with the marker layer
     * check.
     */
    var isSelectionActive: Boolean = false

    /**
     * Epoch milliseconds of the last accepted showSelectedMarker call. Starting at 0 means the
     * first call always passes the debounce.
     */
    var lastClickTime:Long=0;

    // Debounces clicks closer than 500 ms apart
    fun isClickAllowed():Boolean{
        // The comparison is strict: a call exactly 500 ms after the last one is still rejected,
        // while one at 501 ms passes.
        return (System.currentTimeMillis()-this.lastClickTime)>500
    }
    fun dispatchSelection(){
        // Selection counts as active if the marker layer is registered or the flag is set. An
        // active selection is cleared and a dismissed event is posted; otherwise NoSelectionEvent
        // is posted.
        val isSelectionActive =mapFragment?.layerRegistry?.symbolLayerList?.filter { it.layerId== "built_in_selected_marker_layer_id" }.orEmpty().isNotEmpty() || this.isSelectionActive

        if(isSelectionActive){
            clearSelectedMarker();
            EventBus.getDefault().post(MapSelectionDismissedEvent())
        }
        else
            EventBus.getDefault().post(NoSelectionEvent())
    }

    fun clearSelectedMarker() {
        this.isSelectionActive =false;
        this.mapFragment?.removeLayer("built_in_selected_marker_layer_id")
    }
    /**
     * Debounced, and only this method updates lastClickTime. The pin layer has listenForClicks
     * false, so onMapClick never puts it in its query list and tapping the pin itself cannot match
     * it.
     */
    fun showSelectedMarker(point: Point, nameAr: String?, nameEn: String?, zoomLevelOverride: Double?)  {
           if(!isClickAllowed()) return;
           this.lastClickTime=System.currentTimeMillis()

            // In navigation mode location following is left on and the camera is not moved.
            if (mapMode !== MapMode.NAVIGATION) {
                mapFragment?.locationController?.disableFollowing()
            }
            val anchor = AnchorPosition.CenterAnchor()
            val image = MapIcon("built_in_selected_marker_image_id", R.drawable.ic_selection_pin, anchor)

            // Symbol id 1 is the layer's only symbol, so findMarkerFeature(1,
            // "built_in_selected_marker_layer_id") returns it.
            val feature = MapSymbol(1, null, nameEn, nameAr, point.latitude(), point.longitude(), image, null)
            val textColorNormal = "#b30000"
            val textColorSelection = "#FFFFFF"
            val textStyle = MapSymbolTextStyle(textColorNormal,textColorSelection)
            val layer = MapSymbolLayer("built_in_selected_marker_layer_id", mapSymbols = setOf(feature), listenForClicks = false, textStyle = textStyle)
            mapFragment?.addSymbolLayer(layer)

            if (mapMode !== MapMode.NAVIGATION) {
                val cameraAnimationConfig = CameraAnimationConfig(250)
                // With an override the camera zooms and recentres. Without one only the centre is
                // set, so the current zoom is kept.
                if (zoomLevelOverride != null) {
                    val cameraOptions = CameraOptions.Builder()
                            .zoom(zoomLevelOverride)
                            .center(point)
                            .build()
                    mapFragment?.cameraController?.animateOrMove(cameraOptions, cameraAnimationConfig)
                } else {
                    val cameraOptions = CameraOptions.Builder()
                            .center(point)
                            .build()
                    mapFragment?.cameraController?.animateOrMove(cameraOptions, cameraAnimationConfig)
                }
            }

        }

    /**
     * Returns null for a null id, a missing fragment, registry or layer, or no matching symbol. If
     * ids repeat, the first match wins.
     */
    fun findMarkerFeature(markerId: Int?, layerId: String): MapSymbol? {
        if (markerId == null) {
            return null
        }
        return  this.mapFragment?.layerRegistry?.symbolLayerList?.firstOrNull { it.layerId == layerId }
                ?.mapSymbolLayer?.mapSymbols
                ?.firstOrNull { it.id == markerId } as MapSymbol?
    }


    /**
     * Returns false so the tap is not consumed and other click listeners still receive it.
     */
    override fun onMapClick(point: Point): Boolean {
        val map = this.mapFragment?.mapboxMap
            ?: return false
        val screenPoint = map.pixelForCoordinate(point)
        val queryLayers = mutableListOf<String>()
        if(this.mapFragment?.currentLocationClickEnabled==true)  queryLayers.add("mapbox-location-indicator-layer")

        // Keeps only configured names that exist in the loaded style, so the query never names an
        // absent layer.
        val dynamicLayers = this.mapFragment?.mapboxMap?.style?.styleLayers?.map { it.id }?.filter {
            MapStyleConfigRepository.DEFAULT.findCurrentLayerNames("dynamic").contains((it))
        }
        if (!dynamicLayers.isNullOrEmpty()) {
            queryLayers.addAll(dynamicLayers)
        }
        val symbolLayers = this.mapFragment?.layerRegistry?.symbolLayerList?.filter { it.mapSymbolLayer.listenForClicks }?.map { it.layerId }.orEmpty()
        val lineLayers = this.mapFragment?.layerRegistry?.lineLayerList?.filter { it.mapLineLayer.listenForClicks }?.map { it.layerId }.orEmpty()
        queryLayers.addAll(symbolLayers)
        queryLayers.addAll(lineLayers)

        val poiLayers = this.mapFragment?.mapboxMap?.style?.styleLayers?.map { it.id }?.filter { MapStyleConfigRepository.DEFAULT.findCurrentLayerNames("poi-layer").contains((it))
        }
        // POI layers are queried only when poisClickEnabled is true.
        if (this.mapFragment?.poisClickEnabled==true&& !poiLayers.isNullOrEmpty()) {
            queryLayers.addAll(poiLayers)
        }

        if (queryLayers.isNotEmpty()) {
            val renderedQueryGeometry = RenderedQueryGeometry(screenPoint)
            val renderedQueryOptions = RenderedQueryOptions(queryLayers, null)
            // The query is asynchronous. The callback gets this handler and the geographic point,
            // not the screen pixel.
            map.queryRenderedFeatures(renderedQueryGeometry, renderedQueryOptions, FeatureQueryCallback(this, point))
        } else {
            // When no layer can be hit, the tap is handled as a tap on empty map.
            dispatchSelection()
        }
        return  false
    }

    var selectionPending: Boolean =false

    /**
     * Both labels are resolved in fixed Arabic and English locales, whatever the device language.
     * Returns true, so the long press is consumed.
     */
    override fun onMapLongClick(point: Point): Boolean {
        val nA = AppUtils.getLocalizedString(R.string.selected_place, mapFragment?.context, Locale("ar"))
        val nE = AppUtils.getLocalizedString(R.string.selected_place, mapFragment?.context, Locale("en"))
        showSelectedMarker( point, nA, nE,null)
        EventBus.getDefault().post(GeoSize( point.latitude(), point.longitude()))
        MapSymbolAnalytics.logEvent("maps.drop_pin", mapOf(Pair("latLng" , LatLng( point.latitude(), point.longitude()))),System.currentTimeMillis())
        return true
    }

}
