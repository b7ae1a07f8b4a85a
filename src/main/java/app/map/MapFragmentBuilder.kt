/*
 * Gathers MapFragment options in public fields and setters, then build() creates a new MapFragment
 * and writes every option into its arguments Bundle under fixed string keys. Several setters
 * convert or combine their input before storing it, such as padding into EdgeInsets or the two
 * location flags into the pin button flag. Values are read only when build() runs, so fields and
 * setters must be set before it. Each build() call yields a separate fragment from the current
 * state.
 */
package app.map

import android.os.Bundle
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.util.AppUtils
import app.map.model.MapLineLayer
import app.map.model.MapSymbolLayer
import com.mapbox.maps.EdgeInsets
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor

class MapFragmentBuilder(val mapMode: MapMode) {

    var hideLogo = false
    var mapSettingsDescriptor: MapSettingsDescriptor? = null

    var mapSettingsButtonEnabled = false
    var darkMode = false
    var longClickEnabled = false
    @JvmField
    var poisEnabled = false
    @JvmField
    var speedCamerasEnabled = false
    var roadBlocksEnabled = false
    @JvmField
    var trafficEnabled = false
    var myLocationEnabled = false
    var seldaBexClick = false
    var trafficLinesClick = false
    var roadBlocksClick = false
    var currentLocationClick = false
    var poisClick = false
    var padding: EdgeInsets? = null
    var uiPadding: EdgeInsets? = null
    var compassPadding: EdgeInsets? = null

    var customStyleUrl: String? = null

    var pinToMyLocationButtonEnabled = false
    @JvmField
    var initialZoom: MapPayload? = null

    private var mapLanguage = MapLanguage.ENGLISH

    @JvmField
    val symbolLayers = ArrayList<MapSymbolLayer>()
    val lineLayers = ArrayList<MapLineLayer>()
    /**
     * Holds layer ids in order as appended by addLayersOrder; duplicates are kept.
     */
    val layersOrder = ArrayList<String>()

    fun build(): MapFragment {
        val fragment = MapFragment()

        fragment.arguments = Bundle()
        fragment.arguments?.apply {
            // Each key string must match what reads these arguments; renaming a key on only one
            // side leaves that option unread.
            putBoolean("ENABLE_LONG_CLICK", longClickEnabled)

            // DISABLED is always written as false here, whatever the builder's other state.
            putBoolean("DISABLED", false)
            putBoolean("DARK_MODE", darkMode)

            putBoolean("MAP_POIS_ENABLED", poisEnabled)
            putBoolean("MAP_SPEED_CAMERAS_ENABLED", speedCamerasEnabled)
            putBoolean("MAP_ROAD_BLOCKS_ENABLED", roadBlocksEnabled)
            putBoolean("MAP_TRAFFIC_ENABLED", trafficEnabled)
            putBoolean("MY_LOCATION_ENABLED", myLocationEnabled)

            putBoolean("HIDE_QMIC_LOGO", hideLogo)

            putString("MAP_CUSTOM_STYLE_URL_KEY", customStyleUrl)

            putBoolean("SPEED_CAMERA_CLICK", seldaBexClick)
            putBoolean("TRAFFIC_LINES_CLICK", trafficLinesClick)
            putBoolean("ROAD_BLOCKS_CLICK", roadBlocksClick)
            putBoolean("MAP_POIS_CLICK", poisClick)
            putBoolean("CURRENT_LOCATION_CLICK", currentLocationClick)
            putBoolean("PIN_TO_MY_LOCATION_BUTTON_ENABLED", pinToMyLocationButtonEnabled)

            putBoolean("MAP_SETTINGS_BUTTON_ENABLED", mapSettingsButtonEnabled)

            putSerializable("MAP_SETTINGS_DESCRIPTOR", mapSettingsDescriptor)

            putSerializable("INITIAL_MAP_ZOOM", initialZoom)

            putSerializable("SYMBOL_LAYERS", symbolLayers)
            putSerializable("LINE_LAYERS", lineLayers)

            putSerializable("MAP_MODE", mapMode)
            putSerializable("MAP_LANGUAGE", mapLanguage)

            putSerializable("PADDING", padding)
            putSerializable("UI_PADDING", uiPadding)
            putSerializable("COMPASS_PADDING", compassPadding)

            putSerializable("LAYERS_ORDER_DESCRIPTOR", layersOrder)
        }

        return fragment
    }

    /**
     * Sets the four click flags and always resets trafficLinesClick to false, so traffic line
     * clicks cannot be turned on through this method.
     */
    fun setClickOptions(
        seldaBexClick: Boolean,
        roadBlocksClick: Boolean,
        currentLocationClick: Boolean,
        poisClick: Boolean,
    ) {
        this.seldaBexClick = seldaBexClick
        trafficLinesClick = false
        this.roadBlocksClick = roadBlocksClick
        this.currentLocationClick = currentLocationClick
        this.poisClick = poisClick
    }

    /**
     * Appends rather than replaces, so calling it twice stacks both lists in call order.
     */
    fun addLayersOrder(layersOrder: List<String>) {
        this.layersOrder.addAll(layersOrder)

    }

    fun setMapLanguage(language: MapLanguage) {
        mapLanguage = language
    }

    /**
     * Mapbox EdgeInsets takes top, left, bottom, right, so start maps to left and end to right
     * regardless of layout direction; for example, setPadding(10, 20, 30, 40) gives top 20, left
     * 10, bottom 40, right 30.
     */
    fun setPadding(startPadding: Int, paddingTop: Int, endPadding: Int,
        paddingBottom: Int) {
        this.padding = EdgeInsets(paddingTop.toDouble(),
            startPadding.toDouble(), paddingBottom.toDouble(), endPadding.toDouble())
    }

    /**
     * The pin-to-location button is on only when both enabled and poi are true; enabled false
     * clears it even if poi is true.
     */
    fun setMyLocation(enabled: Boolean, poi: Boolean) {
        myLocationEnabled = enabled

        pinToMyLocationButtonEnabled = enabled && poi
    }


    /**
     * Uses 40 dp on every side, converted to pixels with the application context, and replaces any
     * padding set before.
     */
    fun setDefaultPadding() {
        padding = EdgeInsets(AppUtils.dpToPx(ConsumerItrafficApp.context, 40F).toDouble(),
            AppUtils.dpToPx(ConsumerItrafficApp.context, 40F).toDouble(),
            AppUtils.dpToPx(ConsumerItrafficApp.context, 40F).toDouble(),
            AppUtils.dpToPx(ConsumerItrafficApp.context, 40F).toDouble())
    }


}
