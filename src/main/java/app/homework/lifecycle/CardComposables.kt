/*
 * Draws a titled column of three tappable cards. Each card is white and rounded, with an icon over
 * a cropped background image at its leading edge and a label after it. ActionCard picks the column
 * title from its empty flag. It then builds each card through CardImage, passing a click handler
 * object remembered per controller. CardImage uses only its arguments and resource lookups and
 * keeps no state of its own.
 */
package app.homework.lifecycle

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

object CardComposables {

    /**
     * Lays out one card with a fixed height of 58.dp whose whole surface is clickable. The icon
     * takes its size from elevation, so that argument changes the icon, not the card's shadow,
     * which stays at 4.dp.
     */
    @JvmStatic
    @Composable
    fun CardImage(
        iconRes: Int,
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        tint: Color? = null,
        elevation: Dp = 36.dp,
    ) {
        // RoundedCornerShape(10) is a percentage of the shorter side, so at 58.dp high the corners
        // round by about 5.8.dp.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp)
                .padding(horizontal = 2.dp)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(10),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A leading slot 72.dp wide and the full card height. The background image is
                // added before the icon, so the icon draws on top of it.
                Box(
                    modifier = Modifier
                        .width(72.dp)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    // ContentScale.Crop fills the whole slot and trims the overflow instead of
                    // leaving empty bands. There is no content description here because the icon
                    // already carries the label.
                    Image(
                        painter = painterResource(R.drawable.holder_bg),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // The icon is drawn over the background image, 7.dp left of centre. A null
                    // tint falls back to Color.Unspecified (no tint).
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = text,
                        modifier = Modifier
                            .size(elevation)
                            .offset(x = (-7).dp),
                        tint = tint ?: Color.Unspecified,
                    )
                }
                // The label follows the icon slot and is drawn with the colour resource at 60%
                // opacity.
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 8.dp),
                    color = colorResource(2131099899).copy(alpha = 0.6f),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                )
                // Takes up the rest of the row width, so the label stays next to the icon slot.
                Spacer(Modifier.weight(1f))
            }
        }
    }

    /**
     * Only the title changes with empty. The three cards below are always shown, in the same
     * order: add image, background, icons.
     */
    @JvmStatic
    @Composable
    fun ActionCard(empty: Boolean, controller: AddressSetupController, modifier: Modifier = Modifier) {
        val title: String
        if (empty) {
            title = stringResource(R.string.empty)
        } else {
            title = stringResource(R.string.description)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 12.dp),
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )

            val addImage = stringResource(R.string.addImage)
            val addImageTint = colorResource(2131099739)
            // remember keyed on controller keeps one handler instance across recompositions and
            // builds a new one only when a different controller is passed. This gives CardImage a
            // stable onClick.
            val addImageClick = remember(controller) { ActionClick(0, controller) }
            // Only this card passes a tint. The other two pass none, so their icons draw in their
            // own colours.
            CardImage(
                R.drawable.ic_camera2,
                addImage,
                addImageClick,
                tint = addImageTint
            )
            Spacer(Modifier.height(16.dp))

            val backgroundImage = stringResource(R.string.backgroundImage)
            val backgroundClick = remember(controller) { BackgroundClick(controller) }
            CardImage(
                R.drawable.ic_delete,
                backgroundImage,
                backgroundClick,
            )
            Spacer(Modifier.height(16.dp))

            val icons1024RoundString = stringResource(R.string.icons1024Round)
            val iconsClick = remember(controller) { IconsClick(controller, 0) }
            // Passing 28.dp as elevation makes this icon smaller than the 36.dp default, while the
            // card itself keeps the same size.
            CardImage(
                R.drawable.text_trans,
                icons1024RoundString,
                iconsClick,
                elevation = 28.dp
            )
        }
    }
}
