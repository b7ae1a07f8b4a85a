package listeners

import android.view.View

/**
 * Carries the listener a gallery hands each of its images; a tap with no listener set does nothing.
 */
class ImageClickWrapper {
    var imageClickListener: ((view: View, imageUrl: String) -> Unit)? = null

    fun onImageClicked(view: View, imageUrl: String) {
        imageClickListener?.invoke(view, imageUrl)
    }
}
