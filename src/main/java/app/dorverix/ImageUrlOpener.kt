/*
 * Opens an image URL in FullScreenImageActivity, using the activity that the presenter's reference
 * currently holds.
 */
package app.dorverix

import android.content.Context
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity

class ImageUrlOpener(val bottomMenuPresenter: BottomMenuPresenter) : (String) -> Unit {

    override fun invoke(imageUrl: String) {
        val context: Context? = bottomMenuPresenter.activityRef.get()
        // Nothing opens if the reference no longer holds an activity.
        if (context != null) {
            context.startActivity(FullScreenImageActivity.IntentFactory.createIntent(context, imageUrl), null)
        }
    }
}
