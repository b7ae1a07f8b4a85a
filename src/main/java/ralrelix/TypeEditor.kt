package ralrelix

import androidx.lifecycle.MutableLiveData
import app.map.ui.BaseActivity
import app.twentyfour2.PoiActionLambda
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.reportpoi.data.ReportableRemoval
import net.norderel.CallHandler
import net.norderel.Resource

/**
 * The last option of the edit sheets of a place and of a speed camera: asks whether the item
 * named name is still there and, on yes, sends a removal report for its id (the request
 * PoiActionLambda builds for a ReportableRemoval). Progress and outcome show through
 * observorBlock.
 */
class TypeEditor(activity: BaseActivity) : BaseReportDialog(activity) {

    fun updateType(id: Int, name: String?) {
        val builder = MaterialDialog.Builder(activity)
        builder.title(R.string.changeItemType)
        builder.content(activity.getString(R.string.report_removal_message, name.orEmpty()))
        builder.positiveText(R.string.send)
        builder.negativeText(R.string.cancel)
        builder.onPositive { sent, _ ->
            sent.dismiss()
            val result = MutableLiveData<Resource<Any>>()
            result.observe(activity, observorBlock)
            val call = CallHandler<Any, Any>()
            PoiActionLambda(1, ReportableRemoval(id)).invoke(call)
            call.executeNetworkRequest(result)
        }
        dialog = builder.build()
        showDialog(dialog)
    }
}
