/*
 * Carries out the edit chosen on the EditPoiSheet options sheet for one Destination. Id 0 starts a
 * location-picker activity with the destination as an extra, id 1 opens the name editor prefilled
 * with both names, id 2 builds a category form that preselects the POI's current category, and id
 * 3 asks the type editor to update by destination id. Each branch takes its editor from the shared
 * sheet, so later dialogs reuse and overwrite the views set here.
 */
package app.bottomsheet

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import app.poi2.PoiType
import app.runnables.PoiRunnable
import com.zendanex.itraffic.R
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup
import com.zendanex.itraffic.reportpoi.ui.PoiLocationSelectorActivity
import com.zendanex.msgcommons.entity.Destination
import ralrelix.PoiEditDialog
import ralrelix.PoiEditSubmitAction
import ralrelix.RalreLixHandler
import repository.ImageRepository

class OptionsSheetClickListener(private val sheet: EditPoiSheet, private val destination: Destination) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        when (id.toInt()) {
            0 -> { // change location
                // A cleared activity reference makes the tap do nothing.
                val activity = sheet.activityRef.get() ?: return
                val intent = Intent(activity,
                    PoiLocationSelectorActivity::class.java)
                // Uses the "destination" key, the same one DestinationConfirmFragment reads from
                // its activity's intent.
                intent.putExtra("destination", destination)
                activity.startActivity(intent)
            }
            1 -> { // change name
                val nameEditor = sheet.nameEditor
                nameEditor.destination = destination
                val nameEn: String = destination.englishName
                val nameAr: String = destination.arabicName
                val ralreLixView: View = nameEditor.activity.layoutInflater.inflate(R.layout.edit_map_marker, null)
                val englishNameEditText: EditText =
                    ralreLixView.findViewById<EditText>(R.id.englishNameEdit)!!
                englishNameEditText.setText(nameEn)
                val arabicNameEditText: EditText = ralreLixView.findViewById<EditText>(R.id.arabicNameEdit)!!
                arabicNameEditText.setText(nameAr)
                nameEditor.showPoiDialog(
                    R.string.changeName,
                    R.string.send,
                    ralreLixView,
                    PoiEditingTypesLookup.NAME_CHANGE,
                    RalreLixHandler(0, nameEditor))

            }
            2 -> { // change category
                val categoryEditor: PoiEditDialog = sheet.categoryEditor
                val a: Activity = categoryEditor.activity
                val ralreLixView = a.getLayoutInflater().inflate(R.layout.activity_report_new_item, null)
                val englishNameEditText: EditText = ralreLixView.findViewById<EditText>(R.id.englishName)!!
                // Both name fields are hidden, since only the two spinners matter for a category
                // change.
                englishNameEditText.visibility = View.GONE
                val arabicNameEditText: EditText = ralreLixView.findViewById<EditText>(R.id.arabicName)!!
                arabicNameEditText.visibility = View.GONE
                categoryEditor.categorySpinner = ralreLixView.findViewById<Spinner>(R.id.category)!!
                categoryEditor.subCategorySpinner =
                        ralreLixView.findViewById<Spinner>(R.id.subCategory)!!
                val items = ImageRepository.getInstance().getAll()
                // Same filter as the POI report form (nonzero id and categoryId 0), but with no
                // placeholder row, so index 0 is a real category.
                val type_items = ArrayList<PoiType>()
                val it = items.iterator()
                while (it.hasNext()) {
                    val tmp = it.next()
                    if (tmp.id != 0 && tmp.categoryId == 0) {
                        type_items.add(tmp)
                    }
                }
                val _adapter = ArrayAdapter<PoiType>(a, android.R.layout.simple_spinner_item, type_items)
                _adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                categoryEditor.categoryAdapter = _adapter
                val cat = categoryEditor.categorySpinner
                cat.adapter = _adapter
                // The cast requires the destination to wrap a Poi; its poiTypeId gives its type,
                // and that type's categoryId gives the parent category whose name is matched
                // below.
                val mPoiDetail: Poi = destination.originalIdentifiable as Poi
                val mType: PoiType = ImageRepository.getInstance().getPoiType(mPoiDetail.poiTypeId)
                val mCat: PoiType = ImageRepository.getInstance().getPoiType(mType.categoryId)
                val defaultValue: CharSequence = mCat.getLocalizedName()
                // Linear search by display text: the first row whose toString equals the
                // category's localized name is selected, and with no match position stays 0; e.g.
                // rows A, B, C and name "B" select position 1.
                val count = cat.count
                var position = 0
                var i = 0
                while (i < count) {
                    if (cat.getItemAtPosition(i).toString().equals(defaultValue)) {
                        position = i
                        break
                    }
                    i++
                }
                cat.setSelection(position)
                categoryEditor.populateSubCategories(mPoiDetail, mCat)
                val h = Handler(Looper.getMainLooper())
                // After 1000 ms a PoiRunnable with code 2 runs on the main thread against the same
                // editor, after the dialog below has been shown.
                h.postDelayed(PoiRunnable(2, categoryEditor), 1000)
                categoryEditor.showPoiDialog(
                    R.string.changeCategory, R.string.send, ralreLixView, PoiEditingTypesLookup.CATEGORY_CHANGE,
                    PoiEditSubmitAction(categoryEditor, destination))
            }
            3 -> { // change type
                val typeEditor = sheet.typeEditor
                // Only the destination id and localized name are passed; no view is built here.
                typeEditor.updateType(destination.destinationId, destination.localizedName)
            }
        }
    }
}
