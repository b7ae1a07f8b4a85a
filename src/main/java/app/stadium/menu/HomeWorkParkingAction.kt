/*
 * A function object whose result depends on kind. With kind 0 it returns the view-model store of a
 * BaseActivity target. With any other kind it treats target as a SearchHistoryPanel. If a default
 * address is saved, it hands that address to the panel's callback as a destination. If none is
 * saved, it opens the home/work address setup screen.
 */
package app.stadium.menu

import android.location.LocationManager
import app.addresses.DefaultServices
import app.search3.SearchHistoryPanel
import app.map.ui.BaseActivity
import com.zendanex.itraffic.homeworkaddress.view.HomeWorkAddressSetupActivity
import com.zendanex.itraffic.utils.DestinationFactories
import app.location.LocationHolder
import geo.LocationUtils

class HomeWorkParkingAction(
    val kind: Int,
    val target: Any
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as BaseActivity).viewModelStore
            else -> {
                // Any non-zero kind takes this branch, so target must be a SearchHistoryPanel or
                // the cast throws ClassCastException.
                val h = target as SearchHistoryPanel
                val saved = DefaultServices.DEFAULT.get()
                if (saved != null) {
                    // 已存有地址 → 把目的地交给回调
                    h.callback.onResultSelected(
                        DestinationFactories.factory.fromSavedAddress(
                            saved,
                            LocationHolder.lastLocation?.let {
                                // Straight-line distance in meters from the saved address to the
                                // last known location, truncated to Int. It is -1 when no last
                                // location exists.
                                LocationUtils.createLocation(
                                    saved.location.latitude,
                                    saved.location.longitude,
                                    LocationManager.GPS_PROVIDER
                                ).distanceTo(it).toInt()
                            } ?: -1
                        )
                    )
                } else {
                    // 未设置 → 打开设置页
                    h.context.startActivity(
                        HomeWorkAddressSetupActivity.IntentFactory.createIntent(h.context, true)
                    )
                }
                // Both outcomes are side effects, so this branch returns Unit rather than a value.
                Unit
            }
        }
    }
}
