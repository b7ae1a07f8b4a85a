/*
 * Renders the stadium main menu as a PreviewContent bound to the given view model, wrapped in
 * ParkingContent.
 */
package ui.compose2

import androidx.compose.runtime.Composable
import app.stadium.ui.ParkingContent
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import stadium.preview.PreviewContent

@Composable
internal fun StadiumMainMenuContent(viewModel: StadiumMainMenuViewModel) {
    ParkingContent {
        PreviewContent(
            variant = 1,
            target = viewModel,
        )
    }
}
