/*
 * Builds one map symbol layer marking each metro station that has a parking id, each with a bitmap
 * icon drawn from an inflated layout that shows the parking percentage and a state image. Parking
 * data comes from the parking states of DataManagerProvider and station data from
 * SolveRiaDataSource. The layer is rebuilt through render whenever EventBus delivers an
 * availability or update event.
 */
package app.solveria.map

import org.greenrobot.eventbus.Subscribe
import androidx.fragment.app.FragmentManager
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapIconScale
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.TimestampedValue
import app.maplayers2.MapFragmentHolder
import app.parking.DataManagerProvider
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import com.zendanex.msgcommons.entity.DestinationType
import solveria.SolveRiaAvailableEvent
import solveria.SolveRiaDataSource
import solveria.SolveRiaUpdatedEvent
import org.greenrobot.eventbus.ThreadMode

class MetroParkingPercentLayer(
    fragmentManager: FragmentManager,
    mapFragmentId: String
) : MapFragmentHolder(fragmentManager, mapFragmentId) {
    companion object {
        @JvmField
        val sizeStops = listOf(
            TimestampedValue(8, 0.85),
            TimestampedValue(18, 2),
        )
        @JvmField
        val baseScale = 1.5
    }

    /**
     * Prefix of per-station image ids; poiId 42 gives METRO-PARKING-PERCENT-IMG-42, so each
     * station gets its own bitmap entry.
     */
    val imageIdPrefix = "METRO-PARKING-PERCENT-IMG-"

    /**
     * Must match the layerId used in buildLayers.
     */
    override fun getLayerName(): String {
        return "METRO_PARKING_PERCENT_LAYER_ID"
    }

    override fun buildLayers(): List<MapSymbolLayer> {
        return listOf(
            MapSymbolLayer(
                layerId = "METRO_PARKING_PERCENT_LAYER_ID",
                mapSymbols = SolveRiaDataSource.data.filter { it.parkingId != null }.map {
                    val parkingId = it.parkingId
                    // First parking state whose contactId equals the station's parkingId; it
                    // becomes the symbol's payload and may be null.
                    val capacity = DataManagerProvider.getInstance().parkingStates
                        .firstOrNull { parkingState -> parkingId != null && parkingState.contactId == parkingId }
                    val poiId = it.poiId
                    val dt = DestinationType.METRO_STATION
                    val longitude = it.longitude
                    val latitude = it.latitude
                    val displayType = it.displayType
                    val mapFragment = getMapFragment()
                    val activity = mapFragment?.activity
                    val poiType = displayType
                    // Stays null when the fragment or its activity is gone, so the symbol is still
                    // emitted, only without an image.
                    var mapIcon: MapIcon? = null
                    if (mapFragment != null && activity != null) {
                        // A percentage is shown only for an active state whose count is neither 4
                        // nor 6 and whose priority is nonzero; priority 73 yields the text 73%.
                        val percent =
                            if (capacity != null && capacity.active && capacity.count != 4 && capacity.count != 6 && capacity.priority != 0) {
                                capacity.priority
                            } else {
                                null
                            }
                        // Stations with displayType FAN_PR get a different base image from all
                        // others.
                        val imageResource =
                            if (poiType == "FAN_PR") {
                                2131231526
                            } else {
                                2131231525
                            }
                        val layout = LayoutInflater.from(activity)
                            .inflate(2131558876, null)
                        val image = layout.findViewById<ImageView>(2131362958)!!
                        val textView = layout.findViewById<TextView>(2131362568)!!
                        if (percent != null && capacity != null) {
                            textView.text = "$percent%"
                            val state = DataManagerProvider.getInstance().parkingStates
                                .firstOrNull { parkingState -> parkingState.contactId == capacity.contactId }
                            // Counts 1, 2 and 3 each pick their own indicator; any other count, or
                            // no matching state (taken as 5), falls to the default.
                            val drawableId = when (state?.count ?: 5) {
                                1 -> 2131231612
                                2 -> 2131231611
                                3 -> 2131231610
                                else -> 2131231587
                            }
                            image.setImageResource(drawableId)
                        } else {
                            // Without a percentage, text and indicator are both hidden, leaving
                            // only the base image.
                            textView.visibility = View.GONE
                            image.visibility = View.GONE
                        }
                        layout.findViewById<ImageView>(2131362948)!!.setImageResource(imageResource)
                        // Measuring with UNSPECIFIED lets the layout take its natural size, which
                        // then fixes the bitmap size.
                        val mWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        layout.measure(mWidthMeasureSpec, mWidthMeasureSpec)
                        layout.measuredWidth
                        val mWrapContentHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        layout.measure(mWrapContentHeightSpec, mWrapContentHeightSpec)
                        val width = layout.measuredWidth
                        val height = layout.measuredHeight
                        layout.layout(0, 0, width, height)
                        // Bitmap.createBitmap rejects a zero width or height, so the layout must
                        // measure non-empty in both directions.
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        // Clearing to transparent keeps the area around the drawn views
                        // see-through on the map.
                        bitmap.eraseColor(android.graphics.Color.TRANSPARENT)
                        val canvas = Canvas(bitmap)
                        layout.draw(canvas)
                        mapIcon = MapIcon("$imageIdPrefix${poiId}", bitmap, AnchorPosition.BottomAnchor())
                    }
                    // Names are left empty, the matched parking state rides along as payload, and
                    // toSet drops symbols that compare equal.
                    MapSymbol(
                        id = poiId,
                        type = dt.getSharingId(),
                        nameEn = "",
                        nameAr = "",
                        latitude = latitude,
                        longitude = longitude,
                        image = mapIcon,
                        payload = capacity,
                    )
                }.toSet(),
            anchor = QmicMapSymbolAnchor.BOTTOM,
            mapIconSizeScale = MapIconScale.InterpolatedIconScale(sizeStops, baseScale),
            allowOverlap = true,
            listenForClicks = true,
            minZoomLevel = 8f,
        ))
    }

    /**
     * Sticky, so a subscriber registered after the availability event was posted still receives
     * the last one and renders at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSolveRiaAvailable(solveRiaAvailableEvent: SolveRiaAvailableEvent) {
        render()
    }

    /**
     * Update events are not sticky and reach only subscribers already registered; both handlers
     * call render on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSolveRiaUpdated(solveRiaUpdatedEvent: SolveRiaUpdatedEvent) {
        render()
    }
}
