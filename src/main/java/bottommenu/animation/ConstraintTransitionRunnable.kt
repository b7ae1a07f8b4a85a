/*
 * Runs one of two deferred actions chosen by kind. Kind 0 re-anchors a BottomMenuContainer inside
 * its ConstraintLayout with an animated transition. It pins the sheet to the right edge in
 * landscape dynamic mode and to the bottom edge otherwise. Any other kind runs a wrapped Runnable
 * and passes any failure to a future completer.
 */
package bottommenu.animation

import android.content.res.Configuration
import android.transition.TransitionManager
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.example.bottommenu.bottommenuview.DisplayType

class ConstraintTransitionRunnable(
    private val target: Any,
    private val kind: Int,
    private val extra: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val sheet = target as BottomMenuContainer
                val rootLayout = extra as ConstraintLayout
                // This must come before applyTo so the framework records the current bounds and
                // animates the constraint change instead of jumping.
                TransitionManager.beginDelayedTransition(sheet);
                val constraintSet = ConstraintSet()
                // The sheet gets a fresh id before cloning, so the cloned set and the clear and
                // connect calls all use the same id.
                sheet.setId(View.generateViewId())
                constraintSet.clone(rootLayout);
                if (sheet.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && sheet.displayType === DisplayType.DYNAMIC) {
                    constraintSet.clear(sheet.id, ConstraintSet.LEFT)
                    constraintSet.connect(
                        sheet.id,
                        ConstraintSet.RIGHT,
                        rootLayout.id,
                        ConstraintSet.RIGHT,
                        0
                    )
                } else {
                    constraintSet.clear(sheet.id, ConstraintSet.TOP)
                    constraintSet.connect(
                        sheet.id,
                        ConstraintSet.BOTTOM,
                        rootLayout.id,
                        ConstraintSet.BOTTOM,
                        0
                    )
                }
                constraintSet.applyTo(rootLayout);
            }
            else -> {
                // Only failures reach the completer here; a normal return leaves it untouched.
                val command = target as Runnable
                try {
                    command.run()
                } catch (e: Exception) {
                    // Report the failure to the waiting future before rethrowing
                    (extra as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<*>).setException(e)
                    throw e
                }
            }
        }
    }
}
