/*
 * Draws a horizontal segmented selector for parking options inside a bordered card and keeps the
 * chosen option in remembered Compose state. ParkingSegments owns that state and passes it down
 * through ParkingSegmentsCardContent to ParkingSegmentsContent, which lays out one ParkingSegment
 * per option. A tap first writes the option into the shared state and then reports it to onTapped,
 * so the highlight and the callback agree.
 */
package app.stadium.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType

@Composable
fun ParkingSegments(segments: ArrayList<ParkingRecommendedType>, onTapped: (ParkingRecommendedType) -> Unit) {
    // An empty list draws nothing, which also keeps segments[0] below from throwing.
    if (segments.isEmpty()) return
    
    // The first option starts selected, and because remember has no keys this state is made once
    // per composition position and is not reset when segments later changes.
    val selected = remember { mutableStateOf(segments[0]) }
    val segmentCount = segments.size

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(2131099709)),
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, colorResource(2131099910))
    ) {
        ParkingSegmentsCardContent(segments, segmentCount, selected, onTapped)
    }
}

@Composable
internal fun ParkingSegment(type: ParkingRecommendedType, width: Float, selected: Boolean, onTapped: () -> Unit) {
    Box(
        modifier = Modifier
            .width(width.dp)
            .height(41.dp)
            .background(if (selected) colorResource(2131099697) else colorResource(2131099709))
            .clickable { onTapped() }
    ) {
        // Long names are cut to one line with an ellipsis, so they never change the segment's
        // height.
        Text(
            text = type.parkingName,
            modifier = Modifier.align(Alignment.Center),
            color = if (selected) Color.White else colorResource(2131100486),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.labelFontFamily
            )
        )
    }
}
