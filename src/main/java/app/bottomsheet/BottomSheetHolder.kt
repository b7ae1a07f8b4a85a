/*
 * Keeps one activity's optional bottom sheet reference together with two editors that are each
 * created on first access and then reused.
 */
package app.bottomsheet

import app.map.ui.BaseActivity
import de.mrapp.android.bottomsheet.BottomSheet
import java.io.Serializable
import ralrelix.NumberInputDialog
import ralrelix.TypeEditor
import eventreport.ReportDialog

class BottomSheetHolder(val activity: BaseActivity) : Serializable {
    var bottomSheet: BottomSheet? = null
    /**
     * Built on first read, so a holder that never opens this editor never constructs it.
     */
    val firstAdapter by lazy {
        TypeEditor(activity)
    }
    val secondAdapter by lazy {
        NumberInputDialog(activity)
    }
}
