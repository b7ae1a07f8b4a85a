package callbacks

import android.view.View
import app.stadium.model.Coordinate
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.personalization.ui.activities.StadiumMapActivity

/** A tap on the details screen's map preview opens the stadium map at the attraction. */
class MapPreviewClickListener(
    private val activity: PersonalizationAttractionDetailsActivity,
    private val title: String?,
    private val coordinate: Coordinate
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(StadiumMapActivity.createIntent(activity, title, coordinate.toEntity()))
    }
}
