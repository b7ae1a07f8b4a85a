/*
 * Handles the buttons of a dialog owned by a DestinationConfirmFragment. The positive button
 * builds a location-change edit from the fragment's destination and selected location. It sends
 * the edit through RequestDispatcher, and a PoiEditResultObserver bound to the activity handles
 * the result. Other buttons only dismiss the dialog.
 */
package app.navigation3

import android.content.Intent
import app.bottomsheet.DestinationConfirmFragment
import app.bottomsheet.PoiEditResultObserver
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup
import com.zendanex.itraffic.reportpoi.data.ReportableLocation
import com.zendanex.itraffic.reportpoi.data.ReportableName
import com.zendanex.itraffic.reportpoi.data.ReportablePoiEdit
import app.map.ui.BaseActivity
import di.Services
import net.norderel.RequestDispatcher

// On the positive button, reports the new location of the destination's POI.
class ReportPoiDialogListener(val target: Any) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        val fragment = target as DestinationConfirmFragment
        if (action == DialogAction.POSITIVE) {
            val selectedLocation = fragment.selectedLocation
            // With no selected location, the positive button does nothing, and this code does not
            // dismiss the dialog either.
            if (selectedLocation != null) {
                val name = ReportableName(fragment.destination.englishName, fragment.destination.arabicName)
                val location = ReportableLocation(selectedLocation.latitude, selectedLocation.longitude)
                val destination = fragment.destination
                // The destination's original identifiable must be a Poi; any other type makes this
                // cast throw ClassCastException.
                val poiTypeId = (destination.originalIdentifiable as Poi).poiTypeId
                val editType = PoiEditingTypesLookup.LOCATION_CHANGE.value
                val edit = ReportablePoiEdit(destination.destinationId, name, location, poiTypeId, editType)
                val reportService = Services.reportService
                // The service call is wrapped in a lambda for RequestDispatcher, which returns the
                // observable result used below.
                val result = RequestDispatcher.dispatch { reportService.editPoi(edit) }
                // The hosting activity must be a BaseActivity. It is the lifecycle owner
                // for the result observer.
                val activity = fragment.requireActivity()
                result.observe(activity as BaseActivity, PoiEditResultObserver(fragment))
            }
        } else {
            dialog.dismiss()
        }
    }
}
