package com.zendanex.itraffic.ui.utils

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Removes itself once the view is attached and requests insets for it.
 *
 * @param view The [View] on which this listener was installed.
 */
class AttachStateRemover(val view: View) :
  View.OnAttachStateChangeListener {
  /**
   * Removes itself first so it runs once. Insets are requested now because the view has a window
   * to dispatch them.
   */
  override fun onViewAttachedToWindow(v: View) {
    view.removeOnAttachStateChangeListener(this)
    ViewCompat.requestApplyInsets(v)
  }

  override fun onViewDetachedFromWindow(v: View) {}
}
