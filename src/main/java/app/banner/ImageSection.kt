package app.banner

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A full-width image row added at the end of the menu; imageView shows the menu's picture.
 */
class ImageSection(parentLayout: ViewGroup) {
    val imageView: ImageView = ImageView(parentLayout.context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    init {
        parentLayout.addView(
            imageView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }
}
