/*
 * Finishes the full-screen video screen whenever the view is clicked.
 */
package app.map.ui

import android.view.View
import com.zendanex.itraffic.ui.activities.FullScreenVideoActivity

class FullScreenVideoCloseClickListener(private val activity: FullScreenVideoActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
