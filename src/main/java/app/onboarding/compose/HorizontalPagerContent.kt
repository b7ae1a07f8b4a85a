/*
 * Renders one welcome page of a horizontal pager as a centered column: an image, a title and a
 * description, with fixed spacers between them. The page index picks the image and the description
 * text. getPageTitle supplies the title text and also the image's content description. The held
 * Context is used for every string lookup.
 */
package app.onboarding.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendanex.itraffic.R
import app.theme.AppFonts

class HorizontalPagerContent(private val context: Context) {
    @Composable
    operator fun PagerScope.invoke(
        page: Int,
        changed: Int,
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only pages 0 and 1 have their own images; every other index, including 2, negatives
            // and values past the end, shows the third image.
            val painter = when (page) {
                0 -> painterResource(R.drawable.img_onboard_1)
                1 -> painterResource(R.drawable.img_onboard_2)
                else -> painterResource(R.drawable.img_onboard_3)
            }

            // Reusing the title as the content description makes screen readers announce the same
            // text shown below the image.
            Image(
                painter = painter,
                contentDescription = getPageTitle(page, context),
            )

            Spacer(Modifier.height(46.dp))

            Text(
                text = getPageTitle(page, context),
                color = colorResource(2131099689),
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(10.dp))

            // Unlike the image, the description covers only 0 to 2, and any other index gets an
            // empty string, so page 5 shows the third image with no description.
            val description = when (page) {
                0 -> context.getString(R.string.onboarding_welcome_desc_1)
                1 -> context.getString(R.string.onboarding_welcome_desc_2)
                2 -> context.getString(R.string.onboarding_welcome_desc_3)
                else -> ""
            }

            Text(
                text = description,
                color = colorResource(2131100482),
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}
