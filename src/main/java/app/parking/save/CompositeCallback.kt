/*
 * Acts as a dialog button callback, a Mapbox Expected action and an item click listener in one
 * class. Each method casts the constructor's target to the type its role needs, so the instance
 * must be built with the object that matches the interface it is registered as.
 * ParkingSaveController passes itself for its negative dialog button.
 */
package app.parking.save

import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mapbox.bindgen.Expected
import com.mapbox.common.location.LiveTrackingClient
import com.mapbox.common.location.compat.LocationEngineImpl
import com.zendanex.itraffic.parking.model.ParkingSavingOpResult
import app.search3.SearchHistoryPanel
import app.analytics.AnalyticsTracker
import com.chad.library.adapter.base.listener.OnItemClickListener

internal class CompositeCallback constructor(private val target: Any) :
    MaterialDialog.SingleButtonCallback, Expected.Action<Any?>,
    OnItemClickListener {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // The bare cast smart-casts target for the rest of the method and throws
        // ClassCastException for any other type.
        target as ParkingSaveController
        // dismiss current dialog
        target.dialog?.dismiss()
        // notify listener
        target.onResult?.invoke(ParkingSavingOpResult.CANCELED)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        target as SearchHistoryPanel
        // log for tracking
        AnalyticsTracker.instance.logEvent(
            "tap_on_recent_history",
            emptyMap(),
            System.currentTimeMillis()
        )
        // hand the selected entry to the panel's callback
        val entry = this.target.historicalSearchEntries[position]
        this.target.callback.onHistoryEntrySelected(entry)
    }

    override fun run(
        target: Any?,
    ) {
        // The parameter shadows the field, so this.target is the constructor value and target is
        // the run argument.
        LocationEngineImpl.a(
            this.target as LocationEngineImpl,
            target as LiveTrackingClient?,
        )

    }

}
