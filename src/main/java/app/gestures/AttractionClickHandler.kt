package app.gestures

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.fragment.app.Fragment
import app.personalization.Attraction
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity

/**
 * Kind 1: a tap on an attraction of the personalization screen's carousel opens its details;
 * target is the screen's fragment. Kind 2: the offset indicator's last item was placed; target is
 * the state that keeps its x within its parent (0 without a parent).
 */
class AttractionClickHandler(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 1) {
            val fragment = target as Fragment
            val attraction = value as Attraction
            fragment.startActivity(
                PersonalizationAttractionDetailsActivity.IntentLauncher.createIntent(
                    fragment.requireContext(), attraction.surId, AttractionDetailsOriginatorEnum.TOP_ATTRACTIONS_HORIZONTAL
                )
            )
        } else {
            val layoutCoordinates = value as LayoutCoordinates
            val parent = layoutCoordinates.parentLayoutCoordinates
            (target as MutableState<Float>).value =
                (parent?.localPositionOf(layoutCoordinates, Offset.Zero) ?: Offset.Zero).x
        }
    }
}
