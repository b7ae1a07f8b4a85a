package app.banner

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * A spinner row added at the end of the menu while its content loads.
 */
class LoadingSection(parentLayout: ViewGroup) {
    val progressBar: ProgressBar = ProgressBar(parentLayout.context)

    init {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL
        parentLayout.addView(progressBar, params)
    }
}
