package com.zendanex.itraffic.ui.utils

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

/**
 * An insets listener that sets the view's height to the bottom inset of the
 * navigation bar or system gestures.
 *
 * @param consumeNavBars Whether the spacer collapses while the IME is visible.
 */
class SpacerInsetsListener(
  val consumeNavBars: Boolean,
) : OnApplyWindowInsetsListener {

  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val systemNav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
    val gestureNav = insets.getInsets(WindowInsetsCompat.Type.systemGestures())

    val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
    // Takes the larger of the navigation-bar and gesture bottom insets, forced to 0 while the IME
    // is visible if consumeNavBars is set.
    val bottomInset = max(systemNav.bottom, gestureNav.bottom).let { if (consumeNavBars && imeVisible) 0 else it }

    // Ignore extremely small insets
    val threshold = 8.0f * v.resources.displayMetrics.density
    val finalHeight = if (bottomInset < threshold) 0 else bottomInset

    val layoutParams = v.layoutParams
    layoutParams.height = finalHeight
    v.layoutParams = layoutParams

    // The insets are returned unconsumed, so other views still receive them.
    return insets
  }
}
