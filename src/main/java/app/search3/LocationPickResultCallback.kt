package app.search3

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.location.LocationHolder
import app.util2.MapUtils
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng

/**
 * Result of the location selector opened from the search tabs: a chosen point becomes a dropped
 * destination handed to the panel's callback. A cancelled pick or one without a point does
 * nothing.
 */
class LocationPickResultCallback(private val panel: SearchHistoryPanel) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val chosen = data.getSerializableExtra("LOCATION_SELECTOR_CHOSEN_LOCATION") as? LatLng ?: return
        val point = GeoPoint(chosen.latitude, chosen.longitude)
        // Without a name the point is named by its coordinates.
        val name = data.getStringExtra("LOCATION_SELECTOR_CHOSEN_NAME")?.ifEmpty { null } ?: GeoPoint.formate(point)
        val distance = MapUtils.distanceToGeoPoint(LocationHolder.currentLocation, point)
        panel.callback.onResultSelected(
            Destination(-1, DestinationType.DROPPED, distance, point, name, name, false, null)
        )
    }
}
