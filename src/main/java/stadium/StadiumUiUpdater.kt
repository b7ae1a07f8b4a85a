package stadium

import com.zendanex.itraffic.worldcup.ui.activities.StadiumNavigationActivity

/**
 * Ends stadium navigation once the parking is reached; finish() reports the entry to the caller.
 */
class StadiumUiUpdater(private val activity: StadiumNavigationActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
