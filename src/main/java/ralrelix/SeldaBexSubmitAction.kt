/*
 * Submit action for a new report at a destination's location. When no admin key is stored, only a
 * speed limit from edit_text is sent. With a key, English and Arabic names from firstEditText and
 * secondEditText are sent, along with a speed limit from keyEditText. Invalid input is flagged on
 * the TextEditor owner and returns without sending anything. Otherwise the action dispatches
 * insertSeldaBex and observes the result with the owner's observorBlock.
 */
package ralrelix

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup
import com.zendanex.itraffic.reportpoi.data.ReportableLocation
import com.zendanex.itraffic.reportpoi.data.ReportableName
import com.zendanex.itraffic.reportpoi.data.ReportableNewSeldaBex
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.msgcommons.entity.Destination
import di.Services
import net.norderel.RequestDispatcher
import app.util.AppUtils

class SeldaBexSubmitAction(
    private val owner: TextEditor,
    private val poi: Destination
) : (MaterialDialog, PoiEditingTypesLookup?) -> Unit {

    override fun invoke(mDialog: MaterialDialog, lookup: PoiEditingTypesLookup?) {
        val reportLocation =
            ReportableLocation(poi.location.latitude, poi.location.longitude)

        val reportable: ReportableNewSeldaBex =
            when (val adminKey = AppPreferences.getAdminKey()) {
                // A null or empty admin key takes the speed-only path.
                null, "" -> {
                    val speedLimitString = owner.edit_text.getText().toString()
                    // Unparsable text becomes 0, which then fails the range check. For example,
                    // "abc" gives 0, which is below 20, so the error is shown and nothing is sent.
                    val speedLimit = speedLimitString.toIntOrNull() ?: 0

                    // Accepted speeds are 20 to 120 inclusive, so "120" passes and "121" fails.
                    if (speedLimit < 20 || speedLimit > 120) {
                        owner.edit_text.error = owner.activity.getString(R.string.speed_limit_error_message)
                        return
                    }

                    // Reports made without an admin key carry no name.
                    val name: ReportableName? = null

                    ReportableNewSeldaBex(name, reportLocation, speedLimit)
                }

                else -> {
                    val englishName = owner.firstEditText.text.toString()
                    val arabicName = owner.secondEditText.text.toString()

                    val speedLimitString = owner.keyEditText.text.toString()

                    // An out-of-range speed shows the hint and is reset to 0, so the check below
                    // returns. An in-range speed hides any earlier hint.
                    var speedLimit = speedLimitString.toIntOrNull() ?: 0
                    if (speedLimit < 20 || speedLimit > 120)
                    {
                        owner.hintText.text = owner.activity.getString(R.string.speed_limit_error_message)
                        owner.hintText.visibility = View.VISIBLE
                        speedLimit = 0
                    } else {
                        owner.hintText.visibility = View.GONE
                    }

                    // A speed that passed the range check is at least 20, so this return only
                    // fires after the reset above.
                    if (speedLimit < 1) {
                        return
                    }

                    // Names are checked only once the speed is valid, so the hint shows one error
                    // at a time, with the speed error first.
                    if (AppUtils.isStringEmpty(englishName) || AppUtils.isStringEmpty(arabicName)) {

                        owner.hintText.visibility = View.VISIBLE
                        owner.hintText.text = owner.activity.getString(R.string.name_error_message)
                        return
                    }
                    // The hint is hidden before dispatch so no stale error stays visible while the
                    // request runs.
                    owner.hintText.visibility = View.GONE
                    val name = ReportableName(englishName, arabicName)

                    ReportableNewSeldaBex(name, reportLocation, speedLimit)
                }
            }

        RequestDispatcher
            .dispatch { Services.reportService.insertSeldaBex(reportable) }
            .observe(owner.activity, owner.observorBlock)
    }
}
