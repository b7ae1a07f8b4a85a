/*
 * Builds and shows a bottom sheet offering four edits of a Destination: location, name, category
 * and type, with item ids 0 to 3. showOptionsSheet returns without showing anything when
 * activityRef has been cleared. The lazy editor properties are read by the click listeners, and
 * taps on the sheet go to OptionsSheetClickListener, which uses those editors and activityRef.
 */
package app.bottomsheet

import de.mrapp.android.bottomsheet.BottomSheet
import com.zendanex.itraffic.R
import app.map.ui.BaseActivity
import com.zendanex.itraffic.app.ConsumerItrafficApp
import androidx.core.content.ContextCompat
import com.zendanex.msgcommons.entity.Destination
import ralrelix.NameEditor
import ralrelix.PoiEditDialog
import ralrelix.RalreLixDialog
import ralrelix.TextEditor
import ralrelix.TypeEditor
import java.io.Serializable
import java.lang.ref.WeakReference

class EditPoiSheet(activity: BaseActivity) : Serializable {
    val activityRef = WeakReference(activity)
    /**
     * Each editor is built on first access with the constructor's activity and then reused for the
     * life of this object.
     */
    val poiEditor by lazy { RalreLixDialog(activity) }
    val nameEditor by lazy { NameEditor(activity) }
    val typeEditor by lazy { TypeEditor(activity) }
    val textEditor by lazy { TextEditor(activity) }
    val categoryEditor by lazy { PoiEditDialog(activity) }
    var bottomSheet: BottomSheet? = null

    fun showOptionsSheet(destination: Destination) {
        val activity = activityRef.get() ?: return
        val builder = BottomSheet.Builder(activity)
        val headerBackgroundColor: Int =
            activity.getResources().getColor(R.color.textToSpeech)
        builder.setItemColor(headerBackgroundColor)
        builder.setTitle(R.string.changeItem)
        val itemName_1 =
            activity.getString(R.string.changeItemLocation)
        val itemDrawable_1 = activity.getResources().getDrawable(R.drawable.ic_location_on_black_24dp)
        // These item ids are what OptionsSheetClickListener switches on, so renumbering one side
        // means changing the other.
        builder.addItem(0, itemName_1, itemDrawable_1)
        builder.addDivider()
        val itemName_2 =
            activity.getString(R.string.changeItemName)
        val itemDrawable_2 = activity.getResources().getDrawable(R.drawable.ic_textsms_black_24dp)
        builder.addItem(1, itemName_2, itemDrawable_2)
        builder.addDivider()
        val itemName_3 =
            activity.getString(R.string.changeItemCategory)
        val itemDrawable_3 = activity.getResources().getDrawable(R.drawable.ic_info_black_24dp)
        builder.addItem(2, itemName_3, itemDrawable_3)
        builder.addDivider()
        val itemName_4 =
            activity.getString(R.string.changeItemType)
        val itemDrawable_4 = activity.getResources().getDrawable(R.drawable.ic_local_parking_black_24dp)
        builder.addItem(3, itemName_4, itemDrawable_4)
        val sheet = builder.create()
        sheet.setOnItemClickListener(OptionsSheetClickListener(this, destination))
        // Kept in the field so the shown sheet can be reached later through bottomSheet.
        bottomSheet = sheet
        sheet.setBackgroundColor(ContextCompat.getColor(ConsumerItrafficApp.context, R.color.white))
        bottomSheet!!.show()
    }
}
