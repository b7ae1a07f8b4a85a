/*
 * Draws a full-screen card: an outer Box fills the space the caller's modifier allows, paints the
 * cursor_normal color and pads 20dp, then layers a small tappable box in its top-end corner over a
 * vertical Column. The Column splits its height between a weighted area that centers the icon,
 * title and subtitle, and a fixed footer holding ActionButton. Taps reach the caller only through
 * the two lambdas, and the composable keeps no state of its own.
 */
package app.onboarding.compose

import com.zendanex.itraffic.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.appFontFamily

/**
 * iconRes must name a drawable that painterResource can load, and title also serves as the icon's
 * content description.
 */
@Composable
fun SettingsRow(
    modifier: Modifier,
    onActionClick: () -> Unit,
    onRowClick: () -> Unit,
    title: String,
    actionText: String,
    subtitle: String,
    iconRes: Int,
) {
    // Because of fillMaxSize, the top-end Box below aligns to the card's own edge, inside the 20dp
    // padding.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.cursor_normal), RectangleShape)
            .padding(20.dp)
    ) {
        // Starts from a fresh Modifier, so the caller's modifier applies only to the outer Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.cursor_normal), RectangleShape)
        ) {
            // Centered content takes all space above the action button
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // Centering this Column inside the weighted Box keeps the group midway between the
                // top padding and the 18dp gap above the button, whatever the footer's height.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = title
                    )
                    // Gaps are fixed: 46dp between icon and title, 10dp between title and
                    // subtitle.
                    Spacer(Modifier.height(46.dp))
                    Text(
                        text = title,
                        color = colorResource(R.color.black),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily
                        )
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = subtitle,
                        color = colorResource(R.color.mplus_border),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily
                        )
                    )
                }
            }
            Spacer(Modifier.height(18.dp))
            // Only actionText and the click handler vary per caller; the lambda passes each click
            // on to onActionClick.
            ActionButton(stringResource(R.string.ob_x2_signin_arrow), null, actionText) { onActionClick() }
            // Column measures unweighted children first, so on short screens these fixed 18dp and
            // 68dp gaps and the button keep their size and the weighted area shrinks.
            Spacer(Modifier.height(68.dp))
        }
        // Declared after the Column, so it draws on top and gets taps first within its 45dp
        // square, which is larger than the 24dp icon it centers; each tap calls onRowClick.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(45.dp)
                .clickable(onClick = onRowClick)
        ) {
            Image(
                painter = painterResource(R.drawable.navigation_close),
                contentDescription = "X",
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp)
            )
        }
    }
}
