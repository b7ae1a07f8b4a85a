package common

import android.app.Activity
import android.view.View

/** The toolbar's back arrow: goes back as the system back key does. */
class BackClickListener(
    private val kind: Int,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
