package app.navigation3

import android.content.Intent
import app.bottomsheet.DestinationConfirmFragment
import app.bottomsheet.PoiEditResultObserver
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.exoplayer2.ExoPlayerImpl
import com.google.android.exoplayer2.Player
import com.google.firebase.messaging.Y_2
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup
import com.zendanex.itraffic.reportpoi.data.ReportableLocation
import com.zendanex.itraffic.reportpoi.data.ReportableName
import com.zendanex.itraffic.reportpoi.data.ReportablePoiEdit
import com.zendanex.itraffic.ui.activities.BaseAppCompatActivity
import extractor.BinarySearchSeeker
import extractor.FlacStreamMetadata
import playerutil.ListenerSet
import playerutil.Util
import reporting.ReportPoiServices
import requests.RequestBlock
import requests.RequestLiveData
import tasks.OnCompleteListener
import tasks.Task

// On the positive button, reports the new location of the destination's POI.
class ReportPoiDialogListener(val target: Any) : ListenerSet.Event<Any>,
    BinarySearchSeeker.SeekTimestampConverter, OnCompleteListener<Any?>, MaterialDialog.SingleButtonCallback {

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        // The product is taken before dividing, e.g. 1_500_000 * 44_100 / 1_000_000 = 66_150. The
        // result is clamped to 0..j-1.
        return Util.constrainValue(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun onComplete(task: Task<Any?>) = Y_2.b(target as Intent)

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        val fragment = target as DestinationConfirmFragment
        // Only the positive button sends a report. Any other button just dismisses the dialog.
        if (action == DialogAction.POSITIVE) {
            val selectedLocation = fragment.selectedLocation
            // Nothing is sent when no location has been chosen.
            if (selectedLocation != null) {
                // ReportableName takes the English name first, then the Arabic one.
                val name = ReportableName(fragment.destination.englishName, fragment.destination.arabicName)
                val location = ReportableLocation(selectedLocation.latitude, selectedLocation.longitude)
                val destination = fragment.destination
                // The destination's place must be a Poi, or this cast throws.
                val poiTypeId = (destination.place as Poi).poiTypeId
                val editType = PoiEditingTypesLookup.LOCATION_CHANGE.value
                val edit = ReportablePoiEdit(destination.id, name, location, poiTypeId, editType)
                val reportService = ReportPoiServices.service
                val result = RequestLiveData.create(RequestBlock(1, edit))
                // The hosting activity must be a BaseAppCompatActivity. It is the lifecycle owner
                // for the result observer.
                val activity = fragment.q()
                result.observe(activity as BaseAppCompatActivity, PoiEditResultObserver(fragment))
            }
        } else {
            dialog.dismiss()
        }
    }

    override fun invoke(obj: Any) {
        (obj as Player.Listener).B((target as ExoPlayerImpl).M)
    }
}
