/*
 * A function object, usable as a (View, String) callback: each call starts the full-screen image
 * activity from the tapped view's context.
 */
package app.banner

import android.view.View
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity

/**
 * Opens a tapped gallery image full screen.
 */
object GalleryImageClickListener : (View, String) -> Unit {
    override fun invoke(view: View, imageUrl: String) {
        val context = view.context
        context.startActivity(FullScreenImageActivity.IntentFactory.createIntent(context, imageUrl))
    }
}
