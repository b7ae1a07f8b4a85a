/*
 * Submit action for PoiEditDialog. It builds a ReportablePoiEdit from the destination's names and
 * coordinates, the type picked in the subcategory spinner and the lookup's value. It then
 * dispatches editPoi and feeds every status to the owner's observorBlock, which shows the loading,
 * error or result dialogs.
 */
package ralrelix

import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup
import com.zendanex.itraffic.reportpoi.data.ReportableLocation
import com.zendanex.itraffic.reportpoi.data.ReportableName
import com.zendanex.itraffic.reportpoi.data.ReportablePoiEdit
import com.zendanex.msgcommons.entity.Destination
import di.Services
import net.norderel.RequestDispatcher
import app.poi2.PoiType
import repository.ImageRepository

class PoiEditSubmitAction(
    private val owner: PoiEditDialog,
    private val poi: Destination
) : (MaterialDialog, PoiEditingTypesLookup?) -> Unit {

    override fun invoke(mDialog: MaterialDialog, lookup: PoiEditingTypesLookup?) {

        val name = ReportableName(poi.englishName, poi.arabicName)
        val location = ReportableLocation(poi.location.latitude, poi.location.longitude)
        val categories: MutableList<PoiType> = ArrayList()
        // Collects the repository types whose id equals the selected subcategory's id, and the
        // first of them supplies typeId. The selected type must therefore also be present in
        // ImageRepository.
        ImageRepository.getInstance().all.forEach{
            if(it.id == (owner.subCategorySpinner.selectedItem as PoiType).id) {
                categories.add(it)
            }
        }

        val typeId: Int =  categories[0].id
        // The lookup must be non-null here, since its value becomes the edit type.
        val editType: Int = lookup!!.value

        val reportable = ReportablePoiEdit(poi.destinationId, name, location, typeId, editType)

        RequestDispatcher
            .dispatch { Services.reportService.editPoi(reportable) }
            .observe(owner.activity, owner.observorBlock)
    }
}
