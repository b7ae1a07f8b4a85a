/*
 * Shows a map location picker for a crowd report, with a fixed center marker and a label naming
 * the chosen spot. The user's snapped current location is read from the fragment arguments; it
 * enables the GPS button, adds a user-location symbol layer to the map, and is given to
 * LocationNameResolver so nearby points get "current location" labels. The view binding is built
 * by hand in onCreateView and cleared in onDestroyView. The base class then calls back into this
 * class to swap the marker image, show or hide the location name, and report the selected location
 * to a hosting UserMovedMapListener activity.
 */
package app.navigation2

import com.zendanex.itraffic.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding2.CrowdReportMapBinding
import app.events.listeners.MixedActionClickListener
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.navigation.utils.MapLanguages
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.ui.activities.crowdsourcing.UserMovedMapListener
import com.zendanex.msgcommons.entity.LatLng
import geocode.ReverseGeocoder
import locationpicker.MapLocationSelectorFragment

class CrowdReportMapFragment : MapLocationSelectorFragment(MapLanguages.getCurrentLanguage()) {
    // The user's snapped current location
    private var snappedLocation: LatLng? = null
    private var restoreLocationOnResume = false
    /**
     * Non-null only between onCreateView and onDestroyView; the callbacks below use !!, so they
     * throw if they run outside that window.
     */
    private var binding: CrowdReportMapBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        getInitialLocation()
        // Read from the arguments before super.onCreate; a missing key or missing arguments leaves
        // it null.
        snappedLocation = arguments?.getSerializable("CROWD_SOURCE_SNAPPED_CURRENT_LOCATION") as LatLng?
        arguments?.getBoolean("CROWD_SOURCE_REPORT_IS_FROM_CURRENT_LOCATION")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.crowd_report_map, container, false)
        // id is updated before each lookup, so on failure it names the first view not found. For
        // example, if gps_button is absent the exception reports gps_button. map_view and
        // map_wrapper are only checked for presence and are not stored in the binding.
        var id = R.id.map_view
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (frameLayout != null) {
            id = R.id.map_wrapper
            val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
            if (relativeLayout != null) {
                id = R.id.gps_button
                val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imageView != null) {
                    id = R.id.location_name_text
                    val textView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (textView != null) {
                        id =
                            R.id.market_icon_and_shadow
                        val markerIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (markerIcon != null) {
                            // The inflated root is cast to RelativeLayout, so the layout's root
                            // must be that type.
                            val rootLayout = view as RelativeLayout
                            binding = CrowdReportMapBinding(
                                rootLayout,
                                imageView,
                                textView,
                                markerIcon
                            )
                            return rootLayout
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the missing id for the
        // exception message.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setupListeners() {
        // With no snapped location the GPS button is hidden and gets no click listener.
        if (snappedLocation == null) {
            binding!!.locationButton.visibility = View.GONE
            return
        }
        binding!!.locationButton.setOnClickListener(
            MixedActionClickListener(1, this)
        )
    }

    /**
     * The resolver receives the snapped location and compares each geocoded point against it.
     */
    override fun createPresenter(): ReverseGeocoder = LocationNameResolver(requireActivity(), snappedLocation)

    /**
     * Configures a plain map for picking: POIs stay on, while the user's own location dot,
     * traffic, speed cameras, road blocks, long click and click options are all turned off, with
     * zero padding.
     */
    override fun createMapFragment(): app.map.MapFragment {
        val builder = MapFragmentBuilder(MapMode.NORMAL)
        builder.poisEnabled = true
        builder.setMapLanguage(mapLanguage)
        builder.setMyLocation(false, false)
        builder.trafficEnabled = false
        builder.speedCamerasEnabled = false
        builder.roadBlocksEnabled = false
        builder.longClickEnabled = false
        builder.setPadding(0, 0, 0, 0)
        // selectedLocation must already be set here, or the !! throws; the map opens zoomed to
        // that single point.
        val selectedLoc = selectedLocation!!
        val selectedLatLng = LatLng(selectedLoc.latitude, selectedLoc.longitude)
        val listOf = listOf(selectedLatLng)
        val zoomSnapshot = MapPayload.ListPayload(listOf, false)
        builder.initialZoom = zoomSnapshot
        builder.setClickOptions(false, false, false, false)
        val snapped = snappedLocation
        var symbolLayer: MapSymbolLayer
        // The user-location symbol layer is added only when a snapped location exists; it holds a
        // single symbol with id 9902 at that location.
        if (snapped != null) {
            val location = snapped.toLocation()
            var anchorPosition = AnchorPosition.OffsetAnchor(45.0f, 45.0f)
            var i: Int = R.drawable.crowd_report_current_dynamic
            val mapIcon =
                MapIcon("crowd_user_location_layer_image", i.toInt(), anchorPosition)
            var latitude = location.getLatitude()
            val longitude = location.getLongitude()
            val hashSetOf = hashSetOf<MapSymbol>(
                MapSymbol(
                    9902,
                    null,
                    "",
                    "",
                    latitude,
                    longitude,
                    mapIcon,
                    null,
                    null
                )
            )
            symbolLayer = MapSymbolLayer(
                "crowd_user_location_layer",
                hashSetOf,
                5.0f,
                20.0f,
                false
            )
            builder.symbolLayers.add(symbolLayer)
        }
        return builder.build()
    }

    override fun onMapReady() {}

    /**
     * Shows the blue normal marker image while the controls are hidden.
     */
    override fun hideControls() {
        binding!!.marketIconAndShadow.setImageResource(R.drawable.crowd_source_marker_blue_normal)
    }

    override fun showLocationName(location: LatLng, locationName: String?) {
        val activity = activity
        // A null or destroyed activity skips the update, so a late geocode result does not touch
        // the views.
        if (activity?.isDestroyed ?: true) {
            return
        }
        binding!!.locationNameText.visibility = View.VISIBLE
        binding!!.locationNameText.text = locationName
    }

    override fun showControls() {
        binding!!.marketIconAndShadow.setImageResource(R.drawable.crowd_report_current_large)
        // When the flag is set and a snapped location exists, the selection resets to it. The flag
        // is then cleared, so the reset happens at most once per setting.
        if (restoreLocationOnResume) {
            val location = snappedLocation
            if (location != null) {
                selectedLocation = location
            }
        }
        restoreLocationOnResume = false
        // Only a host activity implementing UserMovedMapListener is told the new selection, and
        // selectedLocation must be non-null at that point.
        if (activity is UserMovedMapListener) {
            val listener = activity as UserMovedMapListener
            listener.onUserMovedMap(selectedLocation!!)
        }
    }

    override fun showLoading() {
        // Hides the name while a lookup is pending; showLocationName makes it visible again with
        // the new text.
        binding!!.locationNameText.visibility = View.GONE
    }
}
