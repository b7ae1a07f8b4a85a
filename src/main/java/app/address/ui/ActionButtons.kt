/*
 * Draws a full-width strip holding three equal-width pill buttons whose clicks go straight to the
 * dismiss, show and hide callbacks. ActionButtons lays out the row and gives each button its
 * width, spacing and click handler. IconLabel draws one button's bordered pill with an icon and a
 * bold label. The strip is 108dp tall but the row is only 42dp and sits at the top, so the space
 * below it stays empty.
 */
package app.address.ui

import com.zendanex.itraffic.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.renvatix.SearchSheetDismissAction
import app.renvatix.SearchSheetHideAction
import app.renvatix.SearchSheetShowAction
import app.theme.AppFonts

@Composable
fun ActionButtons(
    dismissAction: SearchSheetDismissAction,
    showAction: SearchSheetShowAction,
    hideAction: SearchSheetHideAction
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(108.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The end padding of 4dp here plus the middle button's 2dp gives a 6dp gap between
            // buttons, and 2dp plus the third button's 4dp gives the same gap on the other side.
            // Because padding comes before clickable, the gaps don't respond to taps.
            IconLabel(
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .padding(end = 4.dp)
                    .clickable(onClick = dismissAction),
                icon = R.drawable.ic_close,
                label = R.string.close
            )
            IconLabel(
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .padding(horizontal = 2.dp)
                    .clickable(onClick = showAction),
                icon = R.drawable.ic_show,
                label = R.string.action_show
            )
            IconLabel(
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .padding(start = 4.dp)
                    .clickable(onClick = hideAction),
                icon = R.drawable.ic_hide,
                label = R.string.hide
            )
        }
    }
}
/**
 * The caller's modifier comes first, so its weight, height, padding and click area apply outside
 * the backgrounds drawn here.
 */
@Composable
fun IconLabel(modifier: Modifier, icon: Int, label: Int) {
    // With a 42dp height, a 21dp corner radius gives fully round ends. The light fill, a 1dp
    // inset, then the second fill leave a 1dp border ring.
    Row(
        modifier = modifier
            .background(colorResource(R.color.colorBgLight), RoundedCornerShape(21.dp))
        .padding(1.dp)
        .background(colorResource(R.color.colorBtnDisable), RoundedCornerShape(21.dp)),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
    ){
        Image(
            painter = painterResource(icon),
            contentDescription = "action image",
            modifier = Modifier.padding(start = 14.dp)
        )

        Text(text = stringResource(label),
            modifier = Modifier.padding(start = 10.dp),
            style = TextStyle(
                color = colorResource(R.color.colorBlack),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            )
        )
    }
}
