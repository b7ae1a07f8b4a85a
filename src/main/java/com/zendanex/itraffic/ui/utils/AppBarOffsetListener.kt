package com.zendanex.itraffic.ui.utils

import com.google.android.material.appbar.AppBarLayout

/**
 * Observes [AppBarLayout] scrolling and translates the offset into one of the
 * callbacks exposed by [ItemActionListener].
 */
class AppBarOffsetListener(
  val owner: AppBarState,
  val listener: ItemActionListener,
) : AppBarLayout.OnOffsetChangedListener {

  override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
    val s = owner
    val l = listener

    // -1 means the range has not been read yet. It is cached on the first callback with a non-null
    // bar.
    if (s.totalScrollRange == -1) {
      s.totalScrollRange = appBarLayout?.totalScrollRange ?: -1
    }

    when {
      (s.totalScrollRange + verticalOffset) == 0 -> l.onRefresh()
      // The offset runs from 0 (expanded) to -totalScrollRange (collapsed), and the collapsed
      // check comes first. Otherwise the percent collapsed is passed, e.g. range 200 and offset
      // -50 give 25.
      verticalOffset == 0 -> l.onDismiss()
      else -> l.onSelect((kotlin.math.abs(verticalOffset) * 100) / s.totalScrollRange)
    }
  }
}
