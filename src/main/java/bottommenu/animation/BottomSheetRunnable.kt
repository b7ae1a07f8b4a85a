/*
 * Runs one of two deferred actions chosen by kind: kind 0 re-lays out and redraws a View, and any
 * other kind calls callback on a ContributeDescriptorSource.
 */
package bottommenu.animation

import android.view.View

class BottomSheetRunnable(
    private val kind: Int,
    private val target: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val bottomSheet = target as View
                bottomSheet.requestLayout()
                bottomSheet.invalidate()
            }
            else -> {
                val source = target as contribute.ContributeDescriptorSource
                source.callback()
            }
        }
    }
}
