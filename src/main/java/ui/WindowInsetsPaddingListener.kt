/*
 * Pads a view by its base padding plus the system-bar and display-cutout insets. Left and right
 * always receive the insets, and top and bottom receive them only when requested.
 */
package ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

internal class WindowInsetsPaddingListener(
    // Padding values:
    private val paddingLeft: Int,
    private val paddingTop: Int,
    private val paddingRight: Int,
    private val paddingBottom: Int,
    // Whether the insets are added to the top and bottom padding:
    private val applyTop: Boolean,
    private val applyBottom: Boolean
) : OnApplyWindowInsetsListener {

    private val applyLeft = true
    private val applyRight = true

    override fun onApplyWindowInsets(v: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        // One Insets value covering both the bars and the cutout.
        val systemBars = compat.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // Each call starts from the stored base, so a new inset replaces the old one instead of
        // adding to it; for example, a base top of 8 with a top inset of 24 gives 32 on every
        // call.
        var left = paddingLeft
        if (applyLeft) {
            left += systemBars.left
        }
        var top = paddingTop
        if (applyTop) {
            top += systemBars.top
        }
        var right = paddingRight
        if (applyRight) {
            right += systemBars.right
        }
        var bottom = paddingBottom
        if (applyBottom) {
            bottom += systemBars.bottom
        }
        // Skipping unchanged padding avoids a needless relayout.
        if (v.paddingLeft != left ||
            v.paddingTop != top ||
            v.paddingRight != right ||
            v.paddingBottom != bottom
        ) {
            v.setPadding(left, top, right, bottom)
        }
        return compat
    }

}
