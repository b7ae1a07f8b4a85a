/*
 * Callback that writes a destination's ETA into the results panel. It acts only when the reported
 * id matches the selected entity's localized name, so answers for an earlier selection are
 * dropped.
 */
package app.map.ui

import app.navigation.utils.DisplayUtils
import app.snackbar2.CountFormatter
import com.zendanex.itraffic.ui.activities.SearchResultsActivity
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgnavigationservices.eta.DestinationEtaOutput

class EtaTextUpdater(val activity: SearchResultsActivity, val result: Destination) : Function2<Any?, Any?, Unit> {
	override fun invoke(destId: Any?, res: Any?): Unit {
		val output = res as DestinationEtaOutput?
		if (destId == this.activity.selectedEntity?.localizedName) {
			// When there is no ETA output, only the stored distance is shown.
			this.activity.binding.panel.distanceText.setText(
				if (output == null) CountFormatter(
					this.activity, result.distanceToTargetMeters, true, true, true, true, false).format2()
				else DisplayUtils.formatDistanceAndTime(output.distanceMeters, output.timeMins, this.activity)
			)
		}
		return Unit
	}
}
