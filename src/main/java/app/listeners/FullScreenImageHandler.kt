/*
 * Opens a full-screen view of one image URL by building an intent through
 * FullScreenImageActivity's factory and starting it from the stored details activity.
 */
package app.listeners

import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity

class FullScreenImageHandler(private val returned: PersonalizationAttractionDetailsActivity): Function1<String, Unit> {
    override fun invoke(imageUrl: String) {
        FullScreenImageActivity.IntentFactory.createIntent(returned, imageUrl).also {
            returned.startActivity(it, null)
        }
    }
}
