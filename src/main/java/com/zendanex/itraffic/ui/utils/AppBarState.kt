package com.zendanex.itraffic.ui.utils

import com.google.android.material.appbar.AppBarLayout

/**
 * Holds transient state for a single [AppBarLayout].
 */
class AppBarState(appBar: AppBarLayout) {
  val appBar: AppBarLayout = appBar
  /**
   * -1 until AppBarOffsetListener reads the real range from appBar.
   */
  var totalScrollRange: Int = -1
  var offsetListener: AppBarOffsetListener? = null
}
