/*
 * Shows a point of interest as a white block of up to three lines: the stadium name in bold, then
 * type and place spread across the full width, then distance and time side by side. Every string
 * but the name is optional, and an empty value drops its Text. The rows are arranged so that the
 * remaining items keep their positions when one is missing. The caller supplies already formatted
 * strings, and the composable holds no state.
 */
package app.stadium.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

@Composable
fun StadiumPoiInfo(
    stadiumName: String,
    poiType: String,
    place: String,
    distance: String,
    time: String
) {
    // Only the start and bottom are padded, 8.dp and 14.dp, so the text sits flush with the top
    // and end edges of the white background.
    Column(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stadiumName,
            color = colorResource(com.example.banner.R.color.MainTitle),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            )
        )
        // With SpaceBetween the first child hugs the start and the last hugs the end, which is
        // what pushes place to the end edge.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (poiType.isNotEmpty()) {
                // Type and place use 0.3 alpha of the title colour, fainter than the 0.6 used for
                // distance and time below.
                Text(
                    text = poiType,
                    color = colorResource(com.example.banner.R.color.MainTitle).copy(alpha = 0.3f),
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.labelFontFamily
                    )
                )
            }
            // The zero-size Spacer keeps alignment stable when a string is empty. With poiType
            // empty, the children are the Spacer and place, so place still ends at the end edge.
            // With place empty, poiType stays at the start and the Spacer takes the end.
            Spacer(Modifier)
            if (place.isNotEmpty()) {
                Text(
                    text = place,
                    color = colorResource(com.example.banner.R.color.MainTitle).copy(alpha = 0.3f),
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.labelFontFamily
                    )
                )
            }
        }
        // This row has no fillMaxWidth, so it is only as wide as its texts and both stay packed at
        // the start.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (distance.isNotEmpty()) {
                Text(
                    text = distance,
                    color = colorResource(com.example.banner.R.color.MainTitle).copy(alpha = 0.6f),
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.labelFontFamily
                    )
                )
            }
            // The separator is attached to time, not distance. "1.2 km" and "15 min" render as
            // "1.2 km . 15 min". An empty distance leaves just "15 min".
            if (time.isNotEmpty()) {
                Text(
                    text = if (distance.isNotEmpty()) " . ${time}" else time,
                    color = colorResource(com.example.banner.R.color.MainTitle).copy(alpha = 0.6f),
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.labelFontFamily
                    )
                )
            }
        }
    }
}
