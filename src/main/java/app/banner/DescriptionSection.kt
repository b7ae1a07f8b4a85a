package app.banner

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A text row added at the end of the menu for the menu's longer description.
 */
class DescriptionSection(parentLayout: ViewGroup) {
    val textView: TextView = TextView(parentLayout.context)

    init {
        val padding = (16 * parentLayout.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding / 2, padding, padding / 2)
        parentLayout.addView(
            textView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }
}
