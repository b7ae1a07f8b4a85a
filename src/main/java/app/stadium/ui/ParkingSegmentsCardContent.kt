/*
 * Wraps the segment row in BoxWithConstraints so that ParkingSegmentsContent can read the card's
 * measured maxWidth when it sizes segments. It adds no state of its own and passes the list,
 * count, selection state and callback straight through.
 */
package app.stadium.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType

@Composable
internal fun ColumnScope.ParkingSegmentsCardContent(
    segments: List<ParkingRecommendedType>,
    segmentCount: Int,
    selected: MutableState<ParkingRecommendedType>,
    onSelected: (ParkingRecommendedType) -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        ParkingSegmentsContent(segments, segmentCount, selected, onSelected)
    }
}
