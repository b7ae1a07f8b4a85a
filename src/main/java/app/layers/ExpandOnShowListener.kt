/*
 * Forces a bottom sheet dialog to open fully expanded when shown, by finding the material
 * library's sheet container and setting its behavior state.
 */
package app.layers

import com.zendanex.itraffic.R

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // Throws ClassCastException if attached to any other dialog type.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet) as FrameLayout?
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
