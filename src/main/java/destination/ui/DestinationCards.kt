/*
 * Compose UI for destination cards. DestinationList stacks a heading and one card per
 * DestinationCardInfo. DestinationCard draws the 82dp frame that reacts to taps, and
 * DestinationCardBody fills it with the icon, the texts and a navigation box that has its own
 * click handler. DestinationList passes isExpanded as the card's isFavorite, which the body
 * receives as isHighlighted, so that single flag decides whether detail texts appear.
 */
package destination.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import com.zendanex.itraffic.R
import destination.model.DestinationCardInfo

/**
 * A headed list of destination cards: nothing at all for a null or empty list, else the heading,
 * 12dp, then each card followed by 10dp. A tap on a card calls onClick, a tap on its navigation
 * box onLongClick.
 */
@Composable
fun DestinationList(
    id: Int,
    list: List<DestinationCardInfo>?,
    isExpanded: Boolean,
    onClick: (DestinationCardInfo) -> Unit,
    onLongClick: (DestinationCardInfo) -> Unit,
) {
    // isNullOrEmpty smart-casts list to non-null for the loop below.
    if (list.isNullOrEmpty()) return
    ResourceText(id)
    // A Spacer with no size gets its whole height from this bottom padding, here 12dp.
    Spacer(Modifier.padding(bottom = 12.dp))
    for (item in list) {
        // Each lambda captures its own item, so the caller learns which card was tapped; the
        // card's callbacks take no arguments.
        DestinationCard(item, isExpanded, { onClick(item) }, { onLongClick(item) })
        Spacer(Modifier.padding(bottom = 10.dp))
    }
}

/**
 * One destination card; the whole card calls onCardTapped, its navigation box onFavoriteChanged.
 * isFavorite shows the detail text beside the walking time.
 */
@Composable
fun DestinationCard(
    destination: DestinationCardInfo,
    isFavorite: Boolean,
    onCardTapped: () -> Unit,
    onFavoriteChanged: () -> Unit,
) {
    // The badge text in the body uses the same colour resource, so badge text takes the card's
    // background colour.
    val cardColor = colorResource(R.color.card_background_color)
    // RoundedCornerShape(10) is a percentage of the shorter side: on this 82dp-high card the
    // corners are about 8.2dp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(82.dp)
            .padding(horizontal = dimensionResource(R.dimen.dimen_20dp))
            .clickable(onClick = onCardTapped),
        shape = RoundedCornerShape(10),
        colors = CardDefaults.cardColors(containerColor = cardColor),
        border = BorderStroke(1.dp, colorResource(0x7f0600ff)),
    ) {
        // The navigation box inside has its own clickable, so a tap there goes to
        // onFavoriteChanged and not to onCardTapped.
        DestinationCardBody(destination, isFavorite, onFavoriteChanged)
    }
}

/**
 * The card's row: the icon over its background, the text column (badge, title, then the detail
 * text, shown only when highlighted, and the walking time), and the navigation box.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DestinationCardBody(info: DestinationCardInfo, isHighlighted: Boolean, onNavigate: () -> Unit) {
    // The badge (11sp), title (14sp) and lower texts (13sp) all copy this base style with their
    // own colour and size.
    val bodyStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily)
    Row(modifier = Modifier.fillMaxWidth().fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
        // At 82dp wide and the card's 82dp high, the icon area is square. The background image
        // fills it, cropped, and the icon sits at its own size 11dp in from the top-start.
        Box(modifier = Modifier.fillMaxHeight().width(82.dp)) {
            Image(
                painter = painterResource(0x7f08030b),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
            Image(
                painter = painterResource(info.iconRes),
                contentDescription = null,
                modifier = Modifier.padding(start = 11.dp, top = 11.dp),
                contentScale = ContentScale.Crop,
            )
        }
        // weight(1f) gives the column all the width left after the 82dp icon box and the 60dp
        // navigation box.
        Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
            val badgeText = info.badgeText
            // With no badge text the badge row is left out, and the weighted title box takes its
            // 20dp of height.
            if (!badgeText.isNullOrEmpty()) {
                Box(modifier = Modifier.fillMaxWidth().height(20.dp).padding(end = 4.dp)) {
                    Text(
                        text = badgeText,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .height(20.dp)
                            .background(Color(info.badgeColor ?: -1), RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp))
                            .padding(4.dp),
                        style = bodyStyle.copy(color = colorResource(R.color.card_background_color), fontSize = 11.sp),
                        maxLines = 1,
                    )
                }
            }
            // Weighted inside the column, this box takes the height between the badge and the
            // lower row, and the title is centred in it.
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                Text(
                    text = info.title,
                    modifier = Modifier.padding(bottom = 6.dp),
                    style = bodyStyle.copy(color = colorResource(R.color.text_color).copy(alpha = 0.6f), fontSize = 14.sp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Copied to locals so the isNullOrEmpty checks below smart-cast them to String for
            // Text.
            val detailText = info.detailText
            val walkingTime = info.walkingTime
            // The row is built when either text exists. With only detail text and isHighlighted
            // false, it still takes at least 26dp of height but shows nothing.
            if (!detailText.isNullOrEmpty() || !walkingTime.isNullOrEmpty()) {
                // The detail at the start and the walking time at the end; where both don't fit on
                // one line, the walking time goes to the next.
                FlowRow(
                    modifier = Modifier.fillMaxWidth().heightIn(min = 26.dp).padding(end = 6.dp, bottom = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The detail text needs both the highlight flag and non-empty text; the
                    // walking time below needs only text.
                    if (isHighlighted && !detailText.isNullOrEmpty()) {
                        Text(
                            text = detailText,
                            style = bodyStyle.copy(color = colorResource(0x7f06010b), fontSize = 13.sp),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    if (!walkingTime.isNullOrEmpty()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(painter = painterResource(0x7f0801e9), contentDescription = "walking")
                            Spacer(Modifier.width(2.dp))
                            Text(text = walkingTime, style = bodyStyle.copy(color = colorResource(0x7f06010b), fontSize = 13.sp))
                        }
                    }
                }
            }
        }
        // A 60dp tap target with its own handler. Its 1dp separator at the start spans 76% of the
        // card height, about 62dp on an 82dp card.
        Box(modifier = Modifier.fillMaxHeight().width(60.dp).clickable(onClick = onNavigate)) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .width(1.dp)
                    .fillMaxHeight(0.76f)
                    .background(colorResource(0x7f0600ff))
            )
            Image(
                painter = painterResource(0x7f0801e8),
                contentDescription = "navigation",
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}
