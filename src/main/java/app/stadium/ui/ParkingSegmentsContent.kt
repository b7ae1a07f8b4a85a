/*
 * Lays out the segments in one centred row, each with an equal share of the parent's width. A 1dp
 * divider sits between neighbours. Each segment gets a SegmentSelectAction bound to the shared
 * selection state.
 */
package app.stadium.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType

@Composable
internal fun BoxWithConstraintsScope.ParkingSegmentsContent(
    segments: List<ParkingRecommendedType>,
    segmentCount: Int,
    selected: MutableState<ParkingRecommendedType>,
    onSelected: (ParkingRecommendedType) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        segments.forEach { segment ->
            val segmentWidth = this@ParkingSegmentsContent.maxWidth / segmentCount
            // Uses ParkingRecommendedType equality, so any entry equal to the current selection is
            // drawn as selected.
            val isSelected = segment == selected.value
            // Keyed on all three inputs, the same handler object is reused across recompositions
            // until one of them changes.
            val onClick = remember(selected, segment, onSelected) {
                SegmentSelectAction(segment, onSelected, selected)
            }
            ParkingSegment(
                type = segment, 
                width = segmentWidth.value, 
                selected = isSelected,
                onTapped = onClick
            )

            // Compares by equality with the last element, so no divider follows any entry equal to
            // that element.
            if (segment != segments.last()) {
                Divider(
                    modifier = Modifier
                        .width(1.dp)
                        .height(41.dp),
                    color = colorResource(2131099910)
                )
            }
        }
    }
}
