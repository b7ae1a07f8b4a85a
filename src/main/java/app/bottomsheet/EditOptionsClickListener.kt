/*
 * Handles taps in an options list by building and showing one of two report forms for a
 * Destination. Id 0 inflates the POI form, stores its fields and a category spinner on the
 * EditPoiSheet's poiEditor, and shows it with a StadiumFormHandler. Id 1 fills the textEditor with
 * either a three-field form or a single road-name field, chosen by whether an admin key is stored,
 * and shows it with SeldaBexSubmitAction. The editors are created once by EditPoiSheet, so the
 * views set here stay on those shared objects until the next tap replaces them.
 */
package app.bottomsheet

import android.app.Activity
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.poi2.PoiType
import app.listeners.StadiumFormHandler
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.msgcommons.entity.Destination
import repository.ImageRepository
import ralrelix.SeldaBexSubmitAction

class EditOptionsClickListener(
    private val clickListeners: EditPoiSheet,
    private val destination: Destination
) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        // The row id, not its position, picks the form; any other id does nothing.
        when (id.toInt()) {
            0 -> { // POI
                val poiEditor = clickListeners.poiEditor
                val a: Activity = poiEditor.activity
                val ralreLixView = a.layoutInflater.inflate(R.layout.activity_report_new_item, null)
                // Each !! throws if the inflated layout lacks that view id.
                poiEditor.englishNameEditText = ralreLixView.findViewById<EditText>(R.id.englishName)!!
                poiEditor.arabicNameEditText = ralreLixView.findViewById<EditText>(R.id.arabicName)!!
                poiEditor.categorySpinner = ralreLixView.findViewById<Spinner>(R.id.category)!!
                poiEditor.subCategorySpinner = ralreLixView.findViewById<Spinner>(R.id.subCategory)!!
                poiEditor.errorText = ralreLixView.findViewById<TextView>(R.id.error_text)!!
                val items = ImageRepository.getInstance().getAll()
                // Keeps top-level categories, the entries with a nonzero id and categoryId 0; a
                // placeholder built from -1 values and the "choose category" text is then put at
                // index 0, so 5 categories give 6 spinner rows with the placeholder first.
                val type_items = items.filter { it.id != 0 && it.categoryId == 0 }.toMutableList()
                val _default = ConsumerItrafficApp.getContext().resources.getString(R.string.chooseCategory)
                type_items.add(0, PoiType(-1, -1, _default, _default, null))
                val _adapter = ArrayAdapter(a, android.R.layout.simple_spinner_item, type_items)
                _adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                poiEditor.categoryAdapter = _adapter
                val cat = poiEditor.categorySpinner
                cat.adapter = _adapter
                // poiEditor also listens for selections, so picking a category calls back into it.
                cat.onItemSelectedListener = poiEditor
                poiEditor.showPoiDialog(
                    R.string.reportPOI, R.string.report, ralreLixView, PoiEditingTypesLookup.NAME_CHANGE,
                    StadiumFormHandler(poiEditor, destination, 1))
            }
            1 -> { // ROAD
                val textEditor = clickListeners.textEditor
                val password = AppPreferences.getAdminKey()
                // Any non-empty stored admin key selects the detector form; null or an empty
                // string gives the public road-name form.
                val isAdmin = !password.isNullOrEmpty()
                val a: Activity = textEditor.activity
                val roadReportView: View
                if (isAdmin) {
                    roadReportView = a.layoutInflater.inflate(R.layout.activity_report_new_item2, null)
                    textEditor.keyEditText = roadReportView.findViewById<EditText>(R.id.detectorKey)!!.apply {
                        inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    textEditor.firstEditText = roadReportView.findViewById<EditText>(R.id.detector1)!!
                    textEditor.secondEditText = roadReportView.findViewById<EditText>(R.id.detector2)!!
                    textEditor.hintText = roadReportView.findViewById<TextView>(R.id.hint_detector)!!
                } else {
                    roadReportView = a.layoutInflater.inflate(R.layout.activity_report_new_item5, null)
                    // The single field gets the road-name hint and is then limited to numeric
                    // input.
                    textEditor.edit_text = roadReportView.findViewById<EditText>(R.id.textRoadName)!!
                        .apply { hint = a.getString(R.string.roadName) }
                    textEditor.edit_text.apply {
                        inputType = InputType.TYPE_CLASS_NUMBER
                    }
                }
                textEditor.showPoiDialog(
                    R.string.reportRoad, R.string.report, roadReportView, PoiEditingTypesLookup.NAME_CHANGE,
                    SeldaBexSubmitAction(textEditor, destination))
            }
        }
    }
}
