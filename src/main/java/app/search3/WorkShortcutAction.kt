package app.search3

import android.location.LocationManager
import app.addresses.AlternateServices
import app.location.LocationHolder
import com.zendanex.itraffic.homeworkaddress.view.HomeWorkAddressSetupActivity
import com.zendanex.itraffic.utils.DestinationFactories
import geo.LocationUtils

/**
 * The work shortcut of the search history (the home one is HomeWorkParkingAction). Kind 1: target
 * is the SearchHistoryPanel. A saved work address goes to the panel's callback as the result, with
 * its distance from the last fix (-1 without one); with none saved, the work address setup opens.
 */
class WorkShortcutAction(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val panel = target as SearchHistoryPanel
                val saved = AlternateServices.ALTERNATE.get()
                if (saved != null) {
                    val distance = LocationHolder.lastLocation?.let {
                        LocationUtils.createLocation(
                            saved.location.latitude,
                            saved.location.longitude,
                            LocationManager.GPS_PROVIDER
                        ).distanceTo(it).toInt()
                    } ?: -1
                    panel.callback.onResultSelected(DestinationFactories.factory.fromSavedAddress(saved, distance))
                } else {
                    panel.context.startActivity(
                        HomeWorkAddressSetupActivity.IntentFactory.createIntent(panel.context, false)
                    )
                }
            }
        }
        return Unit
    }
}
