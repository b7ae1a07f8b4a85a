package app.navigation.utils

import android.view.View
import android.widget.TextView
import app.util.AppUtils

/**
 * A Runnable responsible for hiding a TextView if the
 * associated fragment is still active.
 *
 * Here it's used with a Handler to delay hiding a view.
 */
class HideViewRunnable(
    private val controller: VoiceController,
    private val view: TextView
) : Runnable {

    /**
     * This code runs when the Runnable is executed.
     */
    override fun run() {
        // Hide the TextView if the fragment is still active
        if (AppUtils.isFragmentActive(controller.fragmentRef.get())) {
            // Skipped once the fragment is gone or inactive, since the delayed post can outlive
            // it.
            view.visibility = View.GONE
        }
    }
}
