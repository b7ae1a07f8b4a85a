package com.zendanex.itraffic.ui.utils

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Helper for applying dynamic spacer insets at runtime.
 */
 object SpacerInsets {

  /**
   * Applies insets so that the supplied [spacer] respects navigation bars / gesture nav.
   *
   * If the view is not attached yet, insets are requested once it is attached.
   */
  @JvmStatic
  fun applySpacerInsets(spacer: View) {
    val listener = SpacerInsetsListener(consumeNavBars = true)
    ViewCompat.setOnApplyWindowInsetsListener(spacer, listener)

    // A view that is not attached has no window to dispatch insets to, so the request waits for
    // attach.
    if (spacer.isAttachedToWindow) {
      ViewCompat.requestApplyInsets(spacer)
    } else {
      spacer.addOnAttachStateChangeListener(AttachStateRemover(spacer))
    }
  }
}
