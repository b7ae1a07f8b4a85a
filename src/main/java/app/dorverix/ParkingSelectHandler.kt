/*
 * A two-argument function with two roles chosen by mode. Mode 0 takes a parking type and a
 * nullable geofence list and starts a stadium preview through the presenter. Any other mode acts
 * as Compose content that runs the function held in target's State.
 */
package app.dorverix

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.zendanex.itraffic.worldcup.data.ParkingType
import app.stadium.model.Geofence
import app.stadium.model.StadiumInfo

class ParkingSelectHandler(val mode: Int, val target: Any) : (Any?, Any?) -> Any {

    // mode picks the action to run on target
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any {
        when (mode) {
            0 -> {
                val parkingType = first as ParkingType
                val all = second as List<Geofence>?
                val bottomMenuPresenter = target as BottomMenuPresenter
                // The preview starts only while the activity reference is set and a stadium
                // destination exists; otherwise mode 0 just returns Unit.
                if (bottomMenuPresenter.activityRef.get() != null) {
                    val stadiumDestination = bottomMenuPresenter.stadiumDestination
                    if (stadiumDestination != null) {
                        val stadiumInfo = stadiumDestination.originalIdentifiable as StadiumInfo
                        bottomMenuPresenter.actionsDelegate.navigationHelper.startStadiumPreview(stadiumInfo, all, parkingType)
                    }
                }
                return Unit
            }
            else -> {
                val composer = first as Composer
                // Skips only when the low two bits of second equal 2 and the composer allows
                // skipping. For example, 2 or 6 may skip, while 0, 1 and 3 always run the content,
                // which is called with 0 as its flags.
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ((target as State<*>).value as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                }
                return Unit
            }
        }
    }
}
