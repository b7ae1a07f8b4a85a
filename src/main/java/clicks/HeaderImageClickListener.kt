package clicks

import android.view.View
import app.listeners.FullScreenImageHandler
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity

/** A tap on the details screen's header opens the attraction's image full screen, if it has one. */
class HeaderImageClickListener(
    private val activity: PersonalizationAttractionDetailsActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.attraction.bgImageUrl?.let { FullScreenImageHandler(activity).invoke(it) }
    }
}
