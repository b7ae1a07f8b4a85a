/*
 * Draws a fixed-height title bar: a card holding a row with a clickable back icon on the left, a
 * centred bold title, and an empty spacer on the right. The caller supplies the title text and the
 * action that runs when the back icon is tapped. The row spreads its three children with
 * SpaceBetween, and the title takes whatever width is left after the two 45 dp side slots.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendanex.itraffic.R
import app.theme.AppFonts

object TopBarComponents {
    @Composable
    fun TitleBar(title: String, onClick: () -> Unit) {
        Card(
            modifier = Modifier
                .background(colorResource(R.color.top_bar_background))
                .fillMaxWidth()
                .height(60.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
        ) {
            // The row fills the card and paints the top bar colour over the card's own container,
            // so the whole 60 dp bar shows that colour above the card's 3 dp shadow.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.top_bar_background)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The wrapper is remembered keyed on onClick, so the clickable gets the same
                // action object across recompositions and a new one only when the caller passes a
                // different lambda.
                Image(
                    painter = painterResource(R.drawable.drawable_top_bar_back_icon),
                    contentDescription = "back button",
                    modifier = Modifier
                        .width(45.dp)
                        .height(45.dp)
                        .clickable(onClick = remember(onClick) { UnitActionWrapper(onClick) }),
                    contentScale = ContentScale.Inside
                )
                // Weight 1f lets the title fill the gap between icon and spacer, and a title
                // longer than two lines ends in an ellipsis.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.colorOnPrimary),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.titleFontFamily)
                )
                // Empty box the size of the back button keeps the title centred
                Box(
                    modifier = Modifier
                        .width(45.dp)
                        .height(45.dp)
                ) {}
            }
        }
    }
}
