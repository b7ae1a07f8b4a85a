/*
 * Reacts to the Picasso image load for the full-screen image screen. Both outcomes dismiss the
 * loading dialog. On error, an error dialog replaces it, and its button dismisses the dialog and
 * finishes the screen.
 */
package app.map.ui

import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity
import com.zendanex.itraffic.utils.DialogUtils
import com.squareup.picasso.Callback

class FullScreenImageLoadCallback(private val activity: FullScreenImageActivity) : Callback {
    override fun onSuccess() {
        DialogUtils.dismissDialog(activity.loadingDialog)
    }

    override fun onError(e: Exception) {
        DialogUtils.dismissDialog(activity.loadingDialog)
        activity.loadingDialog = DialogUtils.showDialogWithResources(
            activity,
            R.string.drive_failed,
            R.string.no,
            false,
            FullScreenImageCallback(0, activity)
        )
    }
}
