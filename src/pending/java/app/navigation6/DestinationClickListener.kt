package app.navigation6

import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener
import app.androidauto.model.AndroidAutoDestination
import app.androidauto.model.DestinationChosenEvent
import org.greenrobot.eventbus.EventBus

class DestinationClickListener(
    private val destination: AndroidAutoDestination,
    private val screen: RecentDestinationsScreen
) : OnClickListener {
    override fun onClick() {
        // The event is posted before the details screen is pushed, so subscribers learn the chosen
        // destination first.
        EventBus.getDefault().post(
            DestinationChosenEvent(destination)
        )
        val screenManager: ScreenManager = screen.screenManager
        screenManager.push(
            DestinationDetailsScreen(
                screen.carContext,
                destination
            )
        )
    }
}
