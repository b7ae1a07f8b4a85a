package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.map.MapPayload
import com.zendanex.itraffic.ui.utils.AddressUpdateHandler
import com.zendanex.itraffic.ui.utils.MapEditorController
import com.zendanex.msgcommons.entity.LatLng

/**
 * The location selector's answer to a map editor: the picked location (the extra its Confirm
 * sets, "LOCATION_SELECTOR_CHOSEN_LOCATION") moves the marker and the
 * camera there and resolves its address; a cancelled or empty answer changes nothing.
 */
class MapResultCallback(private val controller: MapEditorController) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val picked = result.data?.getSerializableExtra("LOCATION_SELECTOR_CHOSEN_LOCATION") as LatLng? ?: return
        // The location is set first: the symbol layer, the camera and the geocoder all read it.
        controller.location = picked
        controller.mapFragment.addSymbolLayer(controller.buildSymbolLayer())
        controller.mapFragment.animateCamera(MapPayload.ListPayload(controller.location), 0L)
        controller.resolver.geocode(controller.location, AddressUpdateHandler(controller))
    }
}
