/*
 * Builds the Jetpack Compose pieces of a stadium transport menu: an availability tag, a divider
 * with a navigation icon, a text block for one transport entry, a clickable card, and a colored
 * icon tile with a curved inner corner. None of the functions holds state of its own. Every value
 * comes from parameters, the screen configuration, color resources and the shared AppFonts family.
 * TransportItem is the only function that calls another one here: it places StadiumInfoCard above
 * its name when an availability is given.
 */
package app.stadium.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.bottommenu.R
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import images.DrawableImage
import app.theme.AppFonts

/**
 * Draws a 105 by 21 dp tag pinned to the right end of a full-width row, with only its bottom
 * corners rounded, filled with the availability's own color resource and showing its label in
 * white extra-bold 12 sp text.
 */
@Composable
fun StadiumInfoCard(availability: StadiumMainMenuModel.Availability?){
    // A null availability returns before any layout is emitted, so nothing is drawn and no space
    // is taken.
    val availability = availability ?: return

    Row(
        modifier = Modifier.fillMaxWidth().height(21.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        Box(
            modifier = Modifier
                .width(105.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(bottomEnd = 11.dp, bottomStart = 11.dp))
                .background(colorResource(availability.colorResourceId))
                .align(Alignment.CenterVertically)
        ) {
            // The inner row fills the whole tag, so the label is centered both ways inside the 105
            // dp box.
            Row(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = availability.availability,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = AppFonts.fontFamily,
                    ),
                )
            }
        }
    }
}

/**
 * Lays out a 48 dp tall, 1 dp wide divider, a 9 dp gap and a 32 dp square image, with 12 dp of
 * padding on the end side only.
 */
@Composable
fun PlaceholderIcon() {
    Row(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        VerticalDivider(
            modifier = Modifier
                .height(48.dp)
                .width(1.dp)
                .background(colorResource(2131100551))
        )
        Spacer(Modifier.width(9.dp))
        // The null third argument passes no color filter, unlike the tinted calls further down.
        DrawableImage(R.drawable.nav_main_idle, Modifier.height(32.dp).width(32.dp), null)
    }
}

/**
 * Renders one transport entry as an optional availability tag, a single-line name, a distance and
 * time line, and an optional walking time pushed to the right.
 */
@Composable
fun TransportItem(
    name: String,
    distance: String,
    time: String,
    type: StadiumMainMenuModel.TransportType,
    availability: StadiumMainMenuModel.Availability?,
    walkingEta: String?,
) {
    // The block's width is the screen width minus a fixed 174 dp, so a 360 dp wide screen leaves
    // 186 dp for the text.
    val containerWidth = LocalConfiguration.current.screenWidthDp
    val reservedWidth = 174
    val contentWidth = containerWidth - reservedWidth

    Box(
        modifier = Modifier.fillMaxHeight().width(contentWidth.dp)
    ) {
        Row(modifier = Modifier.fillMaxHeight()) {
            Column(
                modifier = Modifier.fillMaxHeight().padding(bottom = 8.dp),
                verticalArrangement = if (type != StadiumMainMenuModel.TransportType.VIPParking
                    && type != StadiumMainMenuModel.TransportType.MediaParking
                ) Arrangement.Bottom else Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // StadiumInfoCard also returns early on null, so this check only skips the call.
                // The name below is cut to one line with an ellipsis when it is wider than the
                // computed width.
                if (availability != null) {
                    StadiumInfoCard(availability)
                }

                // Основная строка
                Text(
                    text = name,
                    color = colorResource(2131100486).copy(alpha = 0.6f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.fontFamily,
                    ),
                )
                Spacer(Modifier.height(6.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = distance,
                        color = colorResource(2131099915),
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.fontFamily,
                        ),
                    )
                    // The time is prefixed with " . " so that it reads as part of the distance
                    // line: distance "800 m" and time "10 min" show as "800 m . 10 min".
                    Text(
                        text = " . $time",
                        color = colorResource(2131099915),
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.fontFamily,
                        ),
                    )
                    // The weighted spacer takes all the width left in the row, which pushes the
                    // walking group against the right edge of the content width.
                    Spacer(Modifier.weight(1f))

                    // The walking icon and time appear only when walkingEta is non-null; otherwise
                    // the row ends after the time.
                    walkingEta?.let { eta ->
                        Row(
                            modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            // The icon uses the same color resource as the distance and time text,
                            // so the whole line has one color.
                            DrawableImage(
                                2131231823,
                                Modifier.height(20.dp).width(13.dp),
                                ColorFilter.tint(colorResource(2131099915))
                            )
                            Text(
                                text = eta,
                                color = colorResource(2131099915),
                                style = TextStyle(
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppFonts.fontFamily,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a full-width card, 77 dp tall, with 10 dp corners, a 1 dp border and no elevation. It
 * displays only the transport name.
 */
@Composable
fun TransportButton(
    transport: StadiumMainMenuModel.Transport,
    stadiumVM: StadiumMainMenuViewModel,
    action: (() -> Unit)?
) {
    // A click calls action when one is set. With a null action the card still takes clicks but
    // does nothing.
    Card(
        modifier = Modifier
            .background(colorResource(2131100680))
            .fillMaxWidth()
            .height(77.dp)
            .clickable { action?.invoke() },
        shape = RoundedCornerShape(10.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, colorResource(2131099900)),
    ) {
        Text(transport.name)
    }
}

/**
 * Draws a 77 by 78 dp tile made of a 57 dp colored block and a 20 dp strip beside it. The block
 * has a rounded top-end corner and holds a 36 dp icon, and the strip forms a concave corner, so 57
 * + 20 fills the 77 dp width.
 */
@Composable
fun TransportIconRow(
    iconRes: Int,
    tint: Color?,
    colorRes: Int
) {
    Box(
        modifier = Modifier.width(77.dp).height(78.dp)
    ) {
        Row {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(57.dp)
                    .clip(RoundedCornerShape(topEnd = 16.dp))
                    .background(colorResource(colorRes))
            ) {
                Column(
                    modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null tint passes no color filter, so the icon keeps its own colors.
                    DrawableImage(
                        iconRes,
                        Modifier.height(36.dp).width(36.dp),
                        tint?.let { ColorFilter.tint(it) }
                    )
                    // The weighted spacer takes the remaining height, keeping the icon at the top
                    // left with a 10 dp inset.
                    Spacer(Modifier.weight(1f))
                }
            }
            // The colored strip is drawn first, and the white box on top of it is clipped at its
            // bottom-start corner. As a result the color shows only in that 16 dp curve, where it
            // joins the block's color to the white area beside it.
            Box {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(20.dp)
                        .background(colorResource(colorRes))
                )
                // Внутреннее скругление поверх цветной полосы
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(20.dp)
                        .clip(RoundedCornerShape(bottomStart = 16.dp))
                        .background(Color.White)
                )
            }
        }
    }
}
