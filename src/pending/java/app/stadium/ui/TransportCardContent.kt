/*
 * Draws one transport option as a full-width row. A left group shows a type-based icon followed by
 * the option's details, and TransportCardTrailing is placed at the far end. Everything displayed
 * comes from the state's fields: name, distance, time, type, availability and walking ETA text.
 */
package app.stadium.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

@Composable
fun ColumnScope.TransportCardContent(viewModel: StadiumMainMenuViewModel, state: StadiumMainMenuModel.Transport) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(2131100680)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.background(colorResource(2131100680)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when is an expression with no else, so it must cover every TransportType. BUS,
            // UBER, TAXI and PARKING share one icon, while METRO and WALKING each have their own.
            val iconResId = when (state.type) {
                StadiumMainMenuModel.TransportType.BUS,
                StadiumMainMenuModel.TransportType.UBER,
                StadiumMainMenuModel.TransportType.TAXI,
                StadiumMainMenuModel.TransportType.PARKING -> 2131231821
                StadiumMainMenuModel.TransportType.METRO -> 2131231825
                StadiumMainMenuModel.TransportType.WALKING -> 2131231818
            }

            PlaceholderIcon(iconResId, null, 2131099676)
            TransportItem(state.name, state.distance, state.time, state.type, state.availability, state.walkingEtaText)
        }
        // This sits outside the inner row, so SpaceBetween pushes it to the opposite edge from the
        // icon and details.
        TransportCardTrailing()
    }
}
