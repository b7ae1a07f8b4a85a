/*
 * Serves two unrelated callbacks picked by case. Case 0 sets up the stadium section of an
 * attraction details screen: it copies the model's stadium info into a shared ObjectRef, stores
 * the model as mapController, sets the title and hosts the Compose stadium menu. Any other case
 * submits a new point-of-interest report from a dialog. It takes the Destination's coordinates and
 * the English and Arabic names and sub-category, checks them in order, then dispatches an
 * AddPoiRequest that the dialog observes. The constructor fields and both arguments change type
 * with case, so each must match its branch or a cast throws.
 */
package app.listeners

import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup
import com.zendanex.itraffic.reportpoi.data.ReportableLocation
import com.zendanex.itraffic.reportpoi.data.ReportableName
import com.zendanex.itraffic.reportpoi.data.ReportableNewPoi
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.msgcommons.entity.Destination
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import app.stadium.model.StadiumInfo
import app.stadium.model.StadiumModel
import app.poi2.PoiType
import repository.ImageRepository
import app.util.AppUtils
import di.AddPoiRequest
import net.norderel.RequestDispatcher
import ralrelix.RalreLixDialog
import kotlin.jvm.internal.Ref
import java.io.Serializable
import com.zendanex.itraffic.personalization.ui.activities.scrollLayout
import com.zendanex.itraffic.personalization.ui.activities.stadiumComposeView
import com.zendanex.itraffic.personalization.ui.activities.stadiumInclude
import com.zendanex.itraffic.personalization.ui.activities.txtTitle

/**
 * extra is the details activity in case 0 and the RalreLixDialog otherwise; serializable is the
 * shared ObjectRef in case 0 and the Destination otherwise.
 */
class StadiumFormHandler(
        private val extra : Any,
        private val serializable : Serializable,
        private val case : Int
) : Function2<Any, Any?, Unit> {
    /**
     * In the non-zero case, first and second are only cast to MaterialDialog and
     * PoiEditingTypesLookup and not used further.
     */
    override fun invoke(first : Any, second : Any?) {
        when (case) {
            0 -> {
                val stadiumViewModel = first as StadiumMainMenuViewModel
                val stadiumModel = second as StadiumModel
                val stadium = stadiumModel.stadiumInfo
                // Without stadium info the shared reference keeps its previous value; only id,
                // name, location name, category and location are copied, with a null name becoming
                // an empty string.
                if (stadium != null) {
                    (serializable as Ref.ObjectRef<StadiumInfo?>).element =
                            StadiumInfo(
                                    stadium.id,
                                    stadium.name ?: "",
                                    "",
                                    stadium.locationName,
                                    stadium.categoryName,
                                    stadium.location,
                                    null,
                                    null,
                                    null,
                                    null
                            )
                }
                val activity = extra as PersonalizationAttractionDetailsActivity
                activity.mapController = stadiumModel
                // The title becomes empty when the stadium or its name is null.
                activity.binding.scrollLayout.stadiumInclude.txtTitle.text = stadium?.name ?: ""
                // The composed tree nests ParkingContent, ContentContainer and StadiumMenu through
                // the three Stadium*Lambda classes, all bound to this one view model.
                activity.binding.scrollLayout.stadiumInclude.stadiumComposeView.setContent {
                    StadiumMenuScaffoldLambda(stadiumViewModel).invoke()
                }
            }
            else -> {
                first as MaterialDialog
                second as PoiEditingTypesLookup
                val ralreLixDialog = extra as RalreLixDialog
                // The error text is cleared before any check, so an old message disappears even
                // when the call returns early on a missing admin key.
                ralreLixDialog.errorText.text = ""
                val destination = serializable as Destination
                // Only latitude and longitude are taken from the destination.
                val reportableLocation = ReportableLocation(
                        latitude = destination.location.latitude,
                        longitude = destination.location.longitude
                )
                val adminKey = AppPreferences.getAdminKey()
                // Reporting without an admin key fails here
                if (adminKey.isNullOrEmpty()) {
                    return
                }
                val poiNameEn = ralreLixDialog.englishNameEditText.text.toString()
                val poiNameAr = ralreLixDialog.arabicNameEditText.text.toString()
                // Checks stop at the first failure in the order English name, Arabic name,
                // sub-category, so one submit shows at most one error.
                when {
                    AppUtils.isStringEmpty(poiNameEn) -> {
                        ralreLixDialog.englishNameEditText.error = ralreLixDialog.activity.getString(R.string.search_errors_field_required)
                    }
                    AppUtils.isStringEmpty(poiNameAr) -> {
                        ralreLixDialog.arabicNameEditText.error = ralreLixDialog.activity.getString(R.string.search_errors_field_required)
                    }
                    (ralreLixDialog.subCategorySpinner.selectedItem as PoiType).id == -1 -> {
                        // An id of -1 on the selected PoiType counts as no sub-category chosen,
                        // and it is reported in the shared error text rather than as a field
                        // error.
                        ralreLixDialog.errorText.setText(R.string.search_errors_sub_category_required)
                    }
                    else -> {
                        // The selected id is looked up again in ImageRepository. If no stored type
                        // matches, cat[0] throws IndexOutOfBoundsException.
                        val cat = ImageRepository.getInstance().getAll().filter { pt -> pt.id == (ralreLixDialog.subCategorySpinner.selectedItem as PoiType).id }
                        val reportableName = ReportableName(poiNameEn, poiNameAr)
                        // The report carries the id of the stored match, which equals the
                        // spinner's selected id.
                        val reportableNewPoi = ReportableNewPoi(reportableName, reportableLocation, cat[0].id)
                        // The dialog's observorBlock receives the request outcome, observed with
                        // the dialog's activity as owner.
                        RequestDispatcher.dispatch(AddPoiRequest(reportableNewPoi)).observe(
                                ralreLixDialog.activity, ralreLixDialog.observorBlock
                        )
                    }
                }
            }
        }

    }

}
