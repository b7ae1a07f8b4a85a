package app.insets

import android.view.View
import tasks.OnFailureListener
import viewcompat.OnApplyWindowInsetsListener
import viewcompat.WindowInsetsCompat

class MainInsetsListener(
) :
    OnFailureListener,
    OnApplyWindowInsetsListener {
    /**
     * Insets pass through untouched, so nothing is consumed here.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat?): WindowInsetsCompat? {
        return insets
    }
    /**
     * Failures are dropped without logging.
     */
    override fun onFailure(exception: Exception?) {

    }
}
