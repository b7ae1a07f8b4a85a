/*
 * Renders a nearest-stadium section made of a bold title row and, below it, a rounded, clickable
 * image. The image appears only once the view model's state holds a model whose name is non-null.
 * Each new state the view model publishes recomposes the section, so the image appears, changes or
 * disappears with it. A tap passes that same name string to the caller through onNameClick.
 */
package app.stadium.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import coil3.compose.AsyncImage
import com.example.banner.R
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

/**
 * horizontalPadding is read as dp on both sides, so the default 0f gives no side inset and 12f
 * gives 12.dp left and right; top and bottom are always 16.dp.
 */
@Composable
fun StadiumMainMenu(
    stadiumVM: StadiumMainMenuViewModel,
    horizontalPadding: Float = 0f,
    onNameClick: (String) -> Unit
) {
    // Collecting subscribes this composable to the view model's state, so every new value
    // recomposes the section below.
    val modelState by stadiumVM.modelState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = horizontalPadding.dp,
                end = horizontalPadding.dp,
                top = 16.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.NearestStadium),
                color = colorResource(com.example.banner.R.color.MainTitle),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily
                )
            )
        }
        // Copied into a local because a delegated property cannot be smart-cast, so the null check
        // would not narrow modelState itself.
        val model = modelState
        if (model != null) {
            val stadiumName = model.name
            if (stadiumName != null) {
                // The name string itself is the image source handed to Coil, with the energy
                // drawable shown until loading finishes; the Int form of RoundedCornerShape rounds
                // corners by 10 percent.
                AsyncImage(
                    model = stadiumName,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 8.dp)
                        .clip(RoundedCornerShape(10))
                        .clickable { onNameClick(stadiumName) },
                    placeholder = painterResource(R.drawable.energy)
                )
            }
        }
    }
}
