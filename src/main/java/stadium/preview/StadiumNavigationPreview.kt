/*
 * Draws a one-row navigation preview card from the view model's preview state, and draws nothing
 * while that state is null. The row can hold three groups: a start-leg label followed by an arrow,
 * the stadium name with an optional percentage badge, and an arrow followed by an end-leg label.
 * The badge colour comes from a parking-state count looked up in the DataManagerProvider singleton
 * by stadium id. Start and end labels share one icon-and-text layout and differ only in their
 * fixed icon, icon size and offset.
 */
package stadium.preview

import com.zendanex.itraffic.worldcup.R
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewViewModel
import app.parking.DataManagerProvider
import images.DrawableImage as IconResource
import app.theme.AppFonts.fontFamily as primaryFontFamily
import app.theme.AppFonts.labelFontFamily as secondaryFontFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun NavigationArrow() {
    // A fixed 22 dp square icon that sits between a leg label and the stadium label.
    IconResource(
        R.drawable.ic_towbar_toback,
        Modifier.height(22.dp).width(22.dp),
    )
}

/**
 * Lays out an icon, a 4 dp gap, then single-line text that ends in an ellipsis when it overflows.
 */
@Composable
fun LabeledIconText(
    colorRes: Int,
    iconRes: Int,
    iconSize: DpSize,
    iconOffsetY: Dp,
    text: String,
) {
    Row(
        modifier = Modifier.wrapContentHeight().wrapContentWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The offset moves only the drawn icon and not its layout slot, so a negative value raises
        // the icon without shifting the text.
        IconResource(
            iconRes,
            Modifier.size(iconSize).offset(y = iconOffsetY),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = colorResource(colorRes),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W800, fontFamily = secondaryFontFamily),
        )
    }
}

@Composable
fun TruncatedLabel(
    name: String,
    percent: Int?,
    percentColorRes: Int?,
) {
    // Names longer than eight characters are cut to seven and followed by "..".
    val value =
        if (name.length > 8) {
            // For example, "Estadio Azteca" (14 chars) becomes "Estadio..", while a name of
            // exactly eight characters is kept whole.
            name.substring(0, 7) + ".."
        } else {
            name
        }

    Row(
        modifier = Modifier.wrapContentHeight().wrapContentWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = value,
            modifier = Modifier.offset(y = (-1).dp),
            color = colorResource(2131099777),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W800, fontFamily = primaryFontFamily),
        )
        // This gap is added even when no badge follows.
        Spacer(modifier = Modifier.width(3.dp))
        // When percent is null the badge is left out, so percentColorRes is ignored.
        if (percent != null) {
            PercentageBadge(percent, percentColorRes)
        }
    }
}

@Composable
fun PercentageBadge(percent: Int, colorRes: Int?) {
    // A pill-shaped badge with 12 dp corners and 10 dp horizontal padding; a null colour falls
    // back to the same colour resource used for the name text.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(colorRes ?: 2131099777))
            .padding(start = 10.dp, end = 10.dp),
    ) {
        // The value is shown as given, for example 75 gives "75%"; it is not limited to 0 to 100.
        Text(
            text = "$percent%",
            modifier = Modifier.offset(y = (-1).dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W800, fontFamily = primaryFontFamily),
        )
    }
}

@Composable
fun EndLegLabel(colorRes: Int, text: String) {
    // The end-leg icon is smaller than the start-leg icon and is raised 4 dp.
    LabeledIconText(colorRes, 2131231823, DpSize(16.dp, 26.dp), (-4).dp, text)
}

@Composable
fun StartLegLabel(colorRes: Int, text: String) {
    LabeledIconText(colorRes, 2131231824, DpSize(26.dp, 33.dp), 0.dp, text)
}

@Composable
fun StadiumNavigationPreview(viewModel: StadiumNavigationPreviewViewModel) {
    // Each new state value triggers recomposition; a null value removes the whole card.
    val value = viewModel.previewState.collectAsState().value
    if (value != null) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 12.dp, end = 12.dp),
        ) {
            // The border uses the same 10 dp rounded shape as the clip, so its outline matches the
            // clipped corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(77.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .border(
                        width = 1.dp,
                        brush = SolidColor(colorResource(value.borderColorRes)),
                        shape = RoundedCornerShape(10.dp),
                    ),
            ) {
                // SpaceEvenly spaces however many groups are present; a missing leg or stadium
                // just leaves fewer groups.
                Row(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The arrow is emitted only with the start leg, so no stray arrow appears when
                    // that leg is absent.
                    value.startLeg?.let { leg ->
                        StartLegLabel(leg.colorRes, leg.label)
                        NavigationArrow()
                    }

                    value.stadium?.let { stadium ->
                        // The matching entry's count picks the badge colour; an entry that is not found counts as 5.
                        val itemCount =
                            DataManagerProvider.getInstance().parkingStates.firstOrNull { it.contactId == stadium.id }?.count ?: 5
                        val percent = stadium.percent
                        val percentColorRes =
                            if (percent != null) {
                                // For example, a count of 2 picks change_member_audit_owner, while
                                // 0, 4 or the fallback 5 all pick quota_green.
                                when (itemCount) {
                                    1 -> R.color.change_member_warden
                                    2 -> R.color.change_member_audit_owner
                                    3 -> R.color.change_member_secretary
                                    else -> R.color.quota_green
                                }
                            } else {
                                // A null colour is never used here, because TruncatedLabel skips
                                // the badge when percent is null.
                                null
                            }
                        TruncatedLabel(stadium.name, percent, percentColorRes)
                    }

                    value.endLeg?.let { leg ->
                        NavigationArrow()
                        EndLegLabel(leg.colorRes, leg.label)
                    }
                }
            }
        }
    }
}

@Composable
fun StadiumNavigationPreviewSurface(content: @Composable () -> Unit) {
    // Gives the supplied content a full-width Surface whose height wraps that content.
    Surface(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        content()
    }
}
