/*
 * On click, records the current time under the alert's id in the owner's lastAnnouncedTimes map,
 * then hides the alert by setting NO_DISPLAY.
 */
package androidauto

import androidx.car.app.model.OnClickListener
import com.zendanex.androidauto.SeldaBexAlertDisplayStatus
import seldabex.SeldaBexWithDistance

class SeldaBexClickHandler(
    private val owner:SeldaBexAlertHandler,
    private val seldaBexWithDistance:SeldaBexWithDistance
):OnClickListener{
    override fun onClick() {
        owner.lastAnnouncedTimes[seldaBexWithDistance.seldaBex.id]=System.currentTimeMillis()
        owner.displayStatus=SeldaBexAlertDisplayStatus.NO_DISPLAY
    }
}
