package callbacks

import android.view.View
import com.squareup.picasso.Callback
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.personalization.ui.activities.headerImage

/**
 * Load of the details screen's header image. When it fails, the image view is hidden so the
 * header shows its own background instead of an empty image.
 */
class HeaderImageCallback(
    private val activity: PersonalizationAttractionDetailsActivity
) : Callback {
    override fun onSuccess() {
        activity.binding.headerImage.visibility = View.VISIBLE
    }

    override fun onError(e: Exception?) {
        activity.binding.headerImage.visibility = View.GONE
    }
}
