package app.map.ui

import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity
import com.zendanex.itraffic.utils.DialogUtils
import com.squareup.picasso.e_2

class FullScreenImageLoadCallback(private val activity: FullScreenImageActivity) : e_2 {
    override fun onSuccess() {
        // The same dialog is dismissed on success and on failure.
        DialogUtils.dismissDialog(activity.messageDialog)
    }

    override fun b(e: Exception) {
        // The old dialog is dismissed before the field is overwritten, or it would stay open
        // unreferenced.
        DialogUtils.dismissDialog(activity.messageDialog)
        activity.messageDialog = DialogUtils.showMessageDialog(
            activity,
            R.string.drive_failed,
            R.string.no,
            false,
            FullScreenImageCallback(0, activity)
        )
    }
}
