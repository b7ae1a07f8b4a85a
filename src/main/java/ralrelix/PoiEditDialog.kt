/*
 * Runs a category spinner and a dependent subcategory spinner for editing a POI. Picking a
 * category rebuilds the subcategory list from ImageRepository types whose categoryId matches. When
 * a Poi is given, its current type is preselected. Both spinners and categoryAdapter are lateinit
 * and must be assigned before the first selection event.
 */
package ralrelix

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.map.ui.BaseActivity
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import app.poi2.PoiType
import repository.ImageRepository

@Suppress("DEPRECATION")
class PoiEditDialog(activity: BaseActivity) : BaseReportDialog(activity),
    AdapterView.OnItemSelectedListener {

    lateinit var categoryAdapter: ArrayAdapter<PoiType>
    private lateinit var subCategoryDataAdapter: ArrayAdapter<PoiType>

    lateinit var categorySpinner: Spinner
    lateinit var subCategorySpinner: Spinner

    fun populateSubCategories(poi: Poi?, category: PoiType) {
        val subCategories = ImageRepository.getInstance().all.filter { it.categoryId == category.id }

        // A new adapter replaces the old one each time, so the subcategory spinner only ever shows
        // the current category's types.
        subCategoryDataAdapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, subCategories)
        subCategoryDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        subCategorySpinner.adapter = subCategoryDataAdapter

        if (poi != null) {
            val selectedPoiType = ImageRepository.getInstance().getById(poi.poiTypeId).getLocalizedName()

            // If no item matches, index 0 stays selected.
            var selectedPoiTypeIdx = 0
            for (i in 0 until subCategorySpinner.count) {
                subCategorySpinner.getItemAtPosition(i)
                val value: String = subCategorySpinner.getItemAtPosition(i).toString()
                // The match compares each item's toString() with the type's localized name, so
                // preselection works only when those two strings agree.
                if (value == selectedPoiType) {
                    selectedPoiTypeIdx = i
                    break
                }
            }
            subCategorySpinner.setSelection(selectedPoiTypeIdx)
        }

        // Both spinners report to this same listener, and onItemSelected tells them apart by
        // comparing parent with categorySpinner.
        subCategorySpinner.onItemSelectedListener = this
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when {
            categorySpinner == parent -> {
                val selectedCategory: PoiType = (parent?.selectedItem as? PoiType)!!
                // Passing null skips preselection, so changing the category starts the subcategory
                // list at its first entry.
                populateSubCategories(null, selectedCategory)
            }

            position > 0 -> {
                val poiSubType: PoiType = (parent?.selectedItem as? PoiType)!!
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
