/*
 * Category and subcategory spinner handling for a report dialog that also holds English and Arabic
 * name fields and an error label. When a category is picked, the subcategory list is rebuilt from
 * the matching ImageRepository types, with an extra "all" entry in front. The lateinit views must
 * be assigned before any selection event reaches onItemSelected.
 */
package ralrelix

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.map.ui.BaseActivity
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.poi2.PoiType
import repository.ImageRepository

class RalreLixDialog(activity: BaseActivity) : BaseReportDialog(activity),
    AdapterView.OnItemSelectedListener {

    lateinit var categoryAdapter: ArrayAdapter<PoiType>
    private lateinit var subCategoryDataAdapter: ArrayAdapter<PoiType>

    lateinit var categorySpinner: Spinner
    lateinit var subCategorySpinner: Spinner
    lateinit var englishNameEditText: EditText
    lateinit var arabicNameEditText: EditText
    lateinit var errorText: TextView

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The branches compare parent with the spinner properties, so reading them throws if they
        // are still unassigned.
        when (parent) {
            categorySpinner -> {
                val selectedCategory: PoiType = (parent?.selectedItem as? PoiType)!!
                val subCategories: MutableList<PoiType> = ImageRepository.getInstance().all.filter { it.categoryId == selectedCategory.id }.toMutableList()
                val resources = ConsumerItrafficApp.instance.resources
                val value = resources.getString(R.string.all)
                // At index 0, the "all" entry becomes the spinner's default pick. It is built with
                // -1 for its first two arguments and the localized "all" string for the next two.
                subCategories.add(0, PoiType(-1, -1, value, value, null))

                subCategoryDataAdapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, subCategories)
                subCategoryDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                subCategorySpinner.adapter = subCategoryDataAdapter
                // The listener is set again after each rebuild so subcategory picks reach the
                // subCategorySpinner branch.
                subCategorySpinner.onItemSelectedListener = this
            }

            subCategorySpinner -> {
                val poiSubType: PoiType = (parent?.selectedItem as? PoiType)!!
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
