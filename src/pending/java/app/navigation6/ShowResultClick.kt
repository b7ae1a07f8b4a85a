package app.navigation6

import androidx.car.app.model.OnClickListener
import com.zendanex.msgcommons.entity.Destination2
import app.navigation6.model.DestinationSelectedEvent

/**
 *  when a search result is chosen
 */
class ShowResultClick(
    val result: Destination2,
    val manager: SearchScreen,
) : OnClickListener {
    override fun onClick() {
        manager.let {
            // announce the chosen destination
            vh.c_2.b().g(
                DestinationSelectedEvent(
                    result,
                ),
            )
            val screenManager = it.c()
            val carContext = it.a_5
            val screen = DestinationScreen(carContext, result)
            screenManager.d(screen)
        }
    }
}
