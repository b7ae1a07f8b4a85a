/*
 * Draws a parking navigation card: a description line above a row of outlined, pill-shaped
 * buttons, one per recommended parking type. NavigateSection wraps a single type in a list and
 * hands it to ParkingRecommendedList. That function measures the available width and gives every
 * RecommendedItemButton the same width. Each button shows the same navigation label and accent
 * color. Tapping a button passes its ParkingRecommendedType back through the navigate callback
 * supplied by the caller.
 */
package app.stadium.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.bottommenu.R
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import app.theme.AppFonts
import images.DrawableImage

@Composable
internal fun ParkingRecommendedList(
    list: List<ParkingRecommendedType>,
    navigate: (ParkingRecommendedType) -> Unit
) {
    // BoxWithConstraints is used so maxWidth is known when each item's width is computed. Example:
    // maxWidth 300 dp with 2 items gives 150 − 5 = 145 dp each. With 1 item, each gets the full
    // 300 dp. With an empty list, forEach draws nothing.
    BoxWithConstraints(modifier = Modifier) {
        // Items share the available width, minus a 5 dp gap per item after the first
        val itemWidth = this.maxWidth / list.size - 5.dp * (list.size - 1)
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every item gets the same label and accent color, so items differ only in the value
            // handed to navigate.
            list.forEach {
                // The width is passed as a raw Float, and RecommendedItemButton turns it back into
                // dp.
                RecommendedItemButton(
                    it,
                    stringResource(R.string.navigations),
                    colorResource(R.color.nominal_accent),
                    itemWidth.value,
                    navigate
                )
            }
        }
    }
}

/**
 * Outlined pill button of a fixed width for one parking type. The Material Button is transparent
 * with zero content padding, so its whole visible look comes from the inner Box and Row. Only the
 * width argument sets how wide it is.
 */
@Composable
internal fun RecommendedItemButton(
    parkingRecommendedType: ParkingRecommendedType,
    text: String,
    color: Color,
    width: Float,
    navigate: (ParkingRecommendedType) -> Unit
) {
    // The click reports this button's own parkingRecommendedType to the caller-supplied navigate
    // callback.
    Button(
        onClick = { navigate(parkingRecommendedType) },
        modifier = Modifier,
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The Box is clipped to the same 20 dp radius as its border, so the white background stays
        // inside the 1 dp outline in the given color.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .height(42.dp)
                .padding(0.dp)
                .clip(RoundedCornerShape(20.dp))
                .border(1.dp, color, RoundedCornerShape(20.dp))
                .background(Color.White)
        ) {
            // The Row takes the given width, keeping 7 dp before the icon and 16 dp after the
            // text.
            Row(
                modifier = Modifier
                    .width(width.dp)
                    .fillMaxHeight()
                    .padding(start = 7.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The indicator icon is tinted with the same color as the border, so both follow
                // the color argument.
                DrawableImage(
                    R.drawable.ic_d_sel_indicator,
                    Modifier
                        .height(28.dp)
                        .width(28.dp),
                    ColorFilter.tint(color)
                )
                // This inner Row fills whatever width the icon leaves, so the label is centered in
                // the rest of the button, not across the whole button.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = text,
                        color = colorResource(R.color.medium_text_100),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.W800,
                            fontFamily = AppFonts.labelFontFamily
                        )
                    )
                }
            }
        }
    }
}

/**
 * Shows the parking navigation description string in the title font. The 12 dp bottom padding
 * keeps it apart from the button row that NavigateSection places below it.
 */
@Composable
fun EmptyMessage() {
    Row(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.stadium_parking_navigation_description),
            color = colorResource(R.color.medium_text_100),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.W900,
                fontFamily = AppFonts.titleFontFamily
            )
        )
    }
}

/**
 * Rounded surface card that stacks the description above a single navigation button for
 * navigateType. The bottom padding of 26 dp is larger than the 12 dp top padding.
 */
@Composable
internal fun NavigateSection(
    navigateType: ParkingRecommendedType,
    navigate: (ParkingRecommendedType) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                colorResource(R.color.surface),
                RoundedCornerShape(10.dp)
            )
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 26.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            EmptyMessage()
            // With one item, ParkingRecommendedList subtracts 5 dp × 0, so the button takes the
            // card's full inner width.
            val list = listOf(navigateType)
            // The lambda forwards whatever item the button reports. Here that is always
            // navigateType.
            ParkingRecommendedList(list) { navigate(it) }
        }
    }
}
