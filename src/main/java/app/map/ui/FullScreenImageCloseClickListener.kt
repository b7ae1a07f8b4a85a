/*
 * Finishes the full-screen image screen whenever the view is clicked.
 */
package app.map.ui

import android.view.View
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity

class FullScreenImageCloseClickListener(private val activity: FullScreenImageActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
