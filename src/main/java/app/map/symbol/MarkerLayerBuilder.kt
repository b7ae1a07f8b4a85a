/*
 * Turns the pins a subclass supplies into one clickable map symbol layer, styling each pin by its
 * parking state. For each pin, buildLayers finds the parking state whose contactId matches the
 * pin's refPoiId and derives an optional percentage from it. The state's count then picks the pin
 * drawable, the badge drawable and the label background colour. When the map fragment has an
 * activity, a marker layout is inflated, filled, measured and drawn into a bitmap that becomes the
 * symbol's icon; otherwise the symbol has no icon.
 */
package app.map.symbol

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.R
import app.map.MapFragment
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapIconScale
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.MapSymbolTextStyle
import app.map.model.TimestampedValue
import app.maplayers2.MapFragmentHolder
import app.stadium.model.MapPin
import app.parking.DataManagerProvider
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor

abstract class MarkerLayerBuilder(fragmentManager: FragmentManager, mapFragmentId: String) : MapFragmentHolder(fragmentManager, mapFragmentId) {

    companion object {
        /**
         * Stop pairs passed to InterpolatedIconScale, pairing 8 with 0.5 and 18 with 1.
         */
        val zoomStops = listOf(
            TimestampedValue(8L, 0.5),
            TimestampedValue(18L, 1)
        )
        val lineWidth = 1.5
    }

    override fun buildLayers(): List<MapSymbolLayer> {
        val name = getLayerName()
        val features = getFeatures()
        val symbolList = ArrayList<MapSymbol>(features.size)

        for (pins in features) {
            // When refPoiId is null this is 0, but change is then null too, so the lookups below
            // that use adminId are never reached.
            val adminId = pins.refPoiId ?: 0
            val change = pins.refPoiId?.let { refPoiId ->
                DataManagerProvider.getInstance().parkingStates.firstOrNull { it.contactId == refPoiId }
            }

            // A percentage exists only for an active state whose count is neither 4 nor 6 and
            // whose priority is non-zero. For example, active, count 2 and priority 75 gives 75,
            // while priority 0 gives null.
            val occupancyPercentage = if (change != null && change.active && change.count != 4 && change.count != 6) {
                if (change.priority != 0) {
                    change.priority
                } else {
                    null
                }
            } else {
                null
            }

            val markerText = pins.description ?: ""
            val lat = pins.location.latitude
            val lng = pins.location.longitude
            // Icon id joins the subclass prefix and the pin's surId.
            val id = getLabelPrefix() + pins.surId

            // dynamic pin creation
            var cameraImageResource = R.drawable.map_pin_cam_undef

            if (occupancyPercentage != null) {
                // This finds the same state as change, so counts 4 and 6 never arrive here. Counts
                // 1 to 3 pick a numbered pin, and any other count keeps the undefined pin; a
                // missing state is read as 5.
                val parkingCapacity = DataManagerProvider.getInstance().parkingStates.firstOrNull { it.contactId == adminId }?.count ?: 5
                cameraImageResource = when (parkingCapacity) {
                    1 -> R.drawable.map_pin_1
                    2 -> R.drawable.map_pin_2
                    3 -> R.drawable.map_pin_3
                    else -> R.drawable.map_pin_cam_undef
                }
            }

            // Inflation needs the MapFragment's activity. If the fragment manager reference, the
            // tagged fragment or its activity is missing, perPinBitmap is null.
            val perPinBitmap = (fragmentManager.get()?.findFragmentByTag(mapFragmentId) as MapFragment?)?.activity?.let { activity ->
                val layoutInflater = LayoutInflater.from(activity)
                val mainPinView = layoutInflater.inflate(R.layout.map_marker, null) as LinearLayout
                val mainPinTextView = mainPinView.findViewById<TextView>(R.id.map_pour)!!

                if (occupancyPercentage != null) {
                    mainPinTextView.text = "" + occupancyPercentage + "%"
                } else {
                    mainPinTextView.text = ""
                }

                // compile image for pin
                val parkingImageView = mainPinView.findViewById<ImageView>(R.id.map_cam)!!

                // The badge follows the same count cases, with map_cam_0 for any other count.
                // Without a percentage, the text and badge are hidden so only the pin image shows.
                if (occupancyPercentage != null) {
                    val parkingCapacity = DataManagerProvider.getInstance().parkingStates.firstOrNull { it.contactId == adminId }?.count ?: 5
                    val imageId = when (parkingCapacity) {
                        1 -> R.drawable.map_cam_1
                        2 -> R.drawable.map_cam_2
                        3 -> R.drawable.map_cam_3
                        else -> R.drawable.map_cam_0
                    }
                    parkingImageView.setImageResource(imageId)
                } else {
                    mainPinTextView.visibility = View.GONE
                    parkingImageView.visibility = View.GONE
                }

                val mainPinImageView = mainPinView.findViewById<ImageView>(R.id.map_image)!!
                mainPinImageView.setImageResource(cameraImageResource)

                // An UNSPECIFIED spec lets the detached view take its content size, which layout
                // and the bitmap size below depend on.
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                mainPinView.measure(measureSpec, measureSpec)
                mainPinView.measuredWidth
                val remeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                mainPinView.measure(remeasureSpec, remeasureSpec)
                val measuredWidth = mainPinView.measuredWidth
                val measuredHeight = mainPinView.measuredHeight
                // The view is laid out at the origin with its measured size, then drawn into a
                // transparent bitmap of exactly that size.
                mainPinView.layout(0, 0, measuredWidth, measuredHeight)
                val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.TRANSPARENT)
                mainPinView.draw(Canvas(bitmap))
                bitmap
            }

            // Without a rendered bitmap, the symbol is added with no icon.
            val icon = if (perPinBitmap != null) MapIcon(id, perPinBitmap, AnchorPosition.BottomAnchor()) else null

            var mainPinTextBackgroundColor = "#0B94CF"

            // The label background follows the same count cases as the drawables and keeps the
            // default colour for other counts or when there is no percentage.
            if (occupancyPercentage != null) {
                val parkingCapacity = DataManagerProvider.getInstance().parkingStates.firstOrNull { it.contactId == adminId }?.count ?: 5
                mainPinTextBackgroundColor = when (parkingCapacity) {
                    1 -> "#E03238"
                    2 -> "#D36A1F"
                    3 -> "#0AAE5F"
                    else -> "#0B94CF"
                }
            }

            // MapSymbol gets markerText for both text fields, the MapPin itself, and white label
            // text.
            symbolList.add(MapSymbol(pins.surId, null, markerText, markerText, lat, lng, icon, pins, MapSymbolTextStyle(
                mainPinTextBackgroundColor, "#FFFFFF")))
        }

        // The HashSet keeps only one of any symbols that MapSymbol's equals treats as the same.
        val symbols = symbolList.toHashSet()

        // Returns a single layer that listens for clicks, forbids overlap, anchors symbols at the
        // bottom and scales icons from zoomStops and lineWidth.
        return listOf(MapSymbolLayer(name, symbols, 12f, 0f, listenForClicks = true, textStyle = null, allowOverlap = false, anchor = QmicMapSymbolAnchor.BOTTOM, mapIconSizeScale = MapIconScale.InterpolatedIconScale(zoomStops, lineWidth)))
    }

    /**
     * Pins to draw, read once per buildLayers call.
     */
    abstract fun getFeatures(): Collection<MapPin>

    /**
     * Prefix joined with each pin's surId to form its icon id.
     */
    abstract fun getLabelPrefix(): String
}
