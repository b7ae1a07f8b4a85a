/*
 * Two-mode callback over untyped arguments. In mode 0 it validates the name and address fields of
 * a report dialog. When both are filled and a POI type is given, it dispatches a POI edit for the
 * target's destination and observes the result on the target's activity. In other modes it runs as
 * composable content, either skipping an unchanged group or drawing a SearchAddressFragment's
 * address setup content.
 */
package ralrelix

import com.zendanex.itraffic.R
import android.widget.EditText
import androidx.compose.runtime.Composer
import app.homework.lifecycle.CardComposables.ActionCard
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup
import com.zendanex.itraffic.reportpoi.data.ReportableLocation
import com.zendanex.itraffic.reportpoi.data.ReportableName
import com.zendanex.itraffic.reportpoi.data.ReportablePoiEdit
import com.zendanex.itraffic.search.SearchAddressFragment
import di.Services
import app.util.AppUtils

/**
 * kind selects the behaviour. With 0, this handles the POI report dialog's button and target must
 * be a RalreLixDialog. Any other value draws an ActionCard and target must be a
 * SearchAddressFragment.
 */
class RalreLixHandler(val kind: Int, val target: Any) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val dialog = p1 as MaterialDialog
                val poiType = p2 as PoiEditingTypesLookup?

                ralrelix@ run {
                    // Casts target to NameEditor, throwing for any other type, so its activity,
                    // dialog, destination and observer are usable below.
                    target as NameEditor
                    dialog.customView!!.apply {
                        val nameEditText = findViewById<EditText>(R.id.englishNameEdit)!!
                        val addressEditText = findViewById<EditText>(R.id.arabicNameEdit)!!
                        val nameInput = nameEditText.text.toString()
                        val addressInput = addressEditText.text.toString()
                        var poiReportableName: ReportableName? = null
                        // Only one field is flagged at a time, name first; on any error
                        // poiReportableName stays null and nothing is sent.
                        if (AppUtils.isStringEmpty(nameInput)) {
                            nameEditText.error = target.activity.getString(R.string.map_textView_mandatoryField)
                        } else if (AppUtils.isStringEmpty(addressInput)) {
                            addressEditText.error = target.activity.getString(R.string.map_textView_mandatoryField)
                        } else {
                            target.dialog.dismiss()
                            poiReportableName = ReportableName(nameInput, addressInput)
                        }
                        if (poiReportableName != null && poiType != null) {
                            val destination = target.destination
                            // With no destination the dialog is already dismissed, but no edit is
                            // dispatched.
                            if (destination != null) {
                                val reportablePoiEdit = target.run {
                                    // A destination whose originalIdentifiable is not a Poi throws
                                    // ClassCastException here.
                                    ReportablePoiEdit(destination.destinationId, poiReportableName, ReportableLocation(destination.location.latitude, destination.location.longitude), (destination.originalIdentifiable as Poi).poiTypeId, poiType.value)
                                }
                                Services.requestDispatcher
                                .dispatch { Services.reportService.editPoi(reportablePoiEdit) }.observe(target.activity, target.observorBlock)
                            }
                        }
                    }
                }
            }
            else -> {
                val composer = p1 as Composer
                // nothing changed since the last composition: skip this group
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    // Reached, for example, with p2 = 2 or 6, since both give 2 when masked with
                    // 11, while the composer is skipping; p2 = 3 gives 3 and composes.
                    composer.skipToGroupEnd()
                } else {
                    val homeOrWorkAddressFragment = target as SearchAddressFragment
                    // Builds the content for the fragment, then calls it with this composer and 0.
                    addressSetupContent(homeOrWorkAddressFragment)(composer, 0)
                }
            }
        }
    }
}
