/*
 * Handles window-insets and task-failure callbacks by passing the insets back unchanged and
 * ignoring failures.
 */
package app.insets

import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class MainInsetsListener(
) :
    OnFailureListener,
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return insets
    }
    /**
     * A failure is dropped here: nothing is logged or rethrown.
     */
    override fun onFailure(exception: Exception) {

    }
}
