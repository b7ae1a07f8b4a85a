package app.events.listeners

import android.content.Intent
import android.view.View
import com.zendanex.itraffic.modules.contribute.activities.ContributeLocationSelectorActivity
import com.zendanex.itraffic.modules.contribute.addMapError.AddMapErrorActivity
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity
import com.zendanex.itraffic.ui.utils.MapEditorController

/**
 * Action 0: the event editor's image sheet (gallery or camera) opens. Action 1: the picked photo
 * of an AddMapErrorActivity is removed. Any other action: the MapEditorController's location
 * selector opens at the controller's location.
 */
class ImageAndLocationClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as AddEditEventActivity).imageHandler.showBottomSheet()
            1 -> (target as AddMapErrorActivity).contributeImageHandler.clearImage()
            else -> {
                val controller = target as MapEditorController
                val intent = Intent(controller.activity, ContributeLocationSelectorActivity::class.java)
                intent.putExtra("location", controller.location)
                controller.launcher?.launch(intent)
            }
        }
    }
}
