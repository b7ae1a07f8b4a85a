/*
 * On the positive button, this dialog callback hands its stored position to the owner's
 * selectPosition; any other button only dismisses the dialog.
 */
package ralrelix

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class ActionButtonListener(
    private val owner: CyclingDescriptorSource,
    private val position: Int
) :
    MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        when (action) {
            DialogAction.POSITIVE -> owner.selectPosition(position)

            else -> dialog.dismiss()
        }
    }
}
