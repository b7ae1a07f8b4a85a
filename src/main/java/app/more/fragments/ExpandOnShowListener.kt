/*
 * When a BottomSheetDialog is shown, finds its Material bottom-sheet container and fully expands
 * it; the cast and !! throw if the dialog is another type or lacks that view.
 */
package app.more.fragments

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        BottomSheetBehavior.from(
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        ).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
