/*
 * Fills a search-box binding with a title, an optional action icon, an optional secondary row and
 * a set of extra views, and colours the status bar. Activity, binding and view list are held
 * weakly, so bind skips each step silently once its target is gone.
 */
package com.zendanex.itraffic.ui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import clicks.ToolbarActionClickListener
import clicks.ToolbarClickListener
import com.zendanex.itraffic.R
import app.databinding2.SearchBoxLayoutBinding
import java.lang.ref.WeakReference

/**
 * Binder that uses the [SearchBoxLayoutBinding] to display info banners.
 */
 class InfoBannerBinder(
  activity: Activity?,
  binding: SearchBoxLayoutBinding?,
  val adjustStatusBar: Boolean,
  val text: String?,
  val showButton: Boolean,
  val showSecondary: Boolean,
  views: ArrayList<View>?,
  val primaryAction: (() -> Unit)?,
  val secondaryText: String?,
  val secondaryAction: (() -> Unit)?,
) {

  val activityRef = WeakReference(activity)
  val viewsRef = WeakReference(binding)
  val listRef = WeakReference<List<View>>(views)

  fun bind() {
    viewsRef.get()?.titleText?.text = text

    // Primary action icon
    if (showButton) {
      viewsRef.get()?.iconImage?.visibility = View.VISIBLE
      viewsRef.get()?.iconImage?.setOnClickListener(ToolbarClickListener(2, this))
    } else {
      // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the secondary
      // row.
      viewsRef.get()?.iconImage?.visibility = View.INVISIBLE
    }

    // Status bar styling
    activityRef.get()?.let { act: Activity ->
      act.window.statusBarColor = ContextCompat.getColor(act, R.color.toolbar_color)
      if (adjustStatusBar) {
        viewsRef.get()?.dividerView?.let { divider: View ->
          val lp = divider.layoutParams as ViewGroup.LayoutParams
          // When the framework status_bar_height resource is not found the id is 0, and the
          // divider takes the top of the visible window frame instead.
          val resId = act.resources.getIdentifier("status_bar_height", "dimen", "android")
          lp.height = if (resId > 0) {
            act.resources.getDimensionPixelSize(resId)
          } else {
            val rect = Rect()
            act.window.decorView.getWindowVisibleDisplayFrame(rect)
            rect.top
          }
          divider.layoutParams = lp
        }
      }
    }

    // Secondary row
    if (showSecondary) {
      // The leading view is hidden but keeps its space while the row and spacer appear.
      viewsRef.get()?.searchBox?.leadingView?.visibility = View.INVISIBLE
      viewsRef.get()?.searchBox?.root?.visibility = View.VISIBLE
      viewsRef.get()?.spacerView?.visibility = View.VISIBLE

      viewsRef.get()?.searchBox?.root?.setOnClickListener(ToolbarActionClickListener(2, this))

      secondaryText?.let { txt ->
        viewsRef.get()?.searchBox?.titleText?.text = txt
      }
    } else {
      viewsRef.get()?.searchBox?.root?.visibility = View.GONE
      viewsRef.get()?.spacerView?.visibility = View.GONE
    }

    val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    )
    params.gravity = Gravity.CENTER_VERTICAL
    // All extra views share one vertically centred params object; a view can only be added to one
    // parent, so bind should not run twice with the same list while those views remain attached.
    listRef.get()?.forEach { v ->
      v.layoutParams = params
      viewsRef.get()?.containerLayout?.addView(v)
    }
  }
}
