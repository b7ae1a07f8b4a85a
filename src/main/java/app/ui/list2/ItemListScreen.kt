/*
 * Draws the model's destinations as a titled column of cards over a semi-transparent background.
 * It recomposes whenever the model's UI state emits. It draws nothing when the state, its item
 * list, or the list is empty. Every card sends both taps and favourite toggles to the model's
 * destination click. Lists shorter than five items get trailing spacers, so the column keeps a
 * steadier height.
 */
package app.ui.list2

import com.zendanex.itraffic.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import destination.ui.DestinationCard
import app.theme.AppFonts

internal object ItemListScreen {
    /** ItemList in the form a compiled content lambda calls it: with its composer and change flags. */
    @JvmName("itemListWithComposer")
    fun ItemList(model: ItemListModel, composer: Composer, changed: Int) {
        // Wraps the composable overload in a lambda and invokes it with the caller's composer and
        // flags, so holders of a Composer, such as ItemListPreviewLambda, can reach it.
        val call: @Composable () -> Unit = { ItemList(model) }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun ItemList(model: ItemListModel) {
        val state = model.uiState.collectAsState()
        val value = state.value
        // A null state or a null item list ends composition here, leaving no column at all.
        val destinations = value?.items ?: return
        if (destinations.isEmpty()) return

        val topColor = colorResource(R.color.semiTransparentColor)
        // The 1dp spacer takes the same colour as the column, so it adds height without a visible
        // line.
        Column(modifier = Modifier.background(topColor)) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(topColor)
            )
            Spacer(modifier = Modifier.padding(bottom = 12.dp))
            run {
                Text(
                    text = stringResource(R.string.shared_menu_title),
                    style = TextStyle(
                        color = colorResource(R.color.itraffic_blue),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.fontFamily
                    )
                )
            }
            Spacer(modifier = Modifier.padding(bottom = 12.dp))
            destinations.forEach { destination ->
                DestinationCard(
                    destination = destination,
                    isFavorite = false,
                    onCardTapped = { model.onDestinationClick(destination) },
                    onFavoriteChanged = { model.onDestinationClick(destination) },
                )
                Spacer(modifier = Modifier.padding(bottom = 10.dp))
            }
            run {
                val listSize = destinations.size
                val context = LocalContext.current
                val density = LocalDensity.current
                if (listSize < 5) {
                    // getDimension returns pixels, so dividing by density gives dp; for example,
                    // 96px at density 2.0 gives 48dp.
                    val extra = (context.resources.getDimension(R.dimen.bottom_parking_map_padding) / density.density).dp
                    // Pads up to five slots: 3 items add 2 spacers, each `extra` tall, and 5 or
                    // more items add none.
                    repeat(5 - listSize) {
                        Spacer(modifier = Modifier.padding(bottom = extra))
                    }
                }
            }
        }
    }
}
