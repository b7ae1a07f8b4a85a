/*
 * Handles taps on a camera's options sheet: id 0 hands the camera to the holder's secondAdapter
 * and opens its change-type dialog with a LayerActionHandler, while id 1 asks firstAdapter to
 * update the type using the camera id and a fixed label.
 */
package app.bottomsheet

import android.view.View
import android.widget.AdapterView
import app.camera.timesignature.SeldaBex
import app.layers.LayerActionHandler
import com.zendanex.itraffic.R
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup

class SeldaBexOptionsClickListener(private val sheet: BottomSheetHolder, private val seldaBex: SeldaBex) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        when (id) {
            0L -> { // change type
                val dialog = sheet.secondAdapter
                // Set before showPoiDialog so the dialog acts on this camera.
                dialog.seldaBex = seldaBex
                dialog.showPoiDialog(
                    R.string.changeType,
                    R.string.send,
                    dialog.view,
                    PoiEditingTypesLookup.CATEGORY_CHANGE,
                    LayerActionHandler(1, dialog)
                )
            }
            1L -> {
                val dialog = sheet.firstAdapter
                dialog.updateType(
                    seldaBex.cameraId,
                    sheet.activity.getString(R.string.seldaBex)
                )
            }
        }
    }
}
