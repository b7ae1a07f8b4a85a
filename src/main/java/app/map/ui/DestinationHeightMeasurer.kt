/*
 * Stores the current bottom menu's measured height in the shared IntRef for the caller to read
 * after invoke, or 0 when no menu exists.
 */
package app.map.ui

import com.zendanex.itraffic.ui.activities.DestinationDetailsActivity
import kotlin.jvm.internal.Ref

class DestinationHeightMeasurer(
    private val height: Ref.IntRef,
    private val activity: DestinationDetailsActivity
) : Function0<Unit> {
    override fun invoke() {
        height.element = activity.bottomMenuAdapter.menuHolder.currentMenu?.measuredHeight ?: 0
    }
}
