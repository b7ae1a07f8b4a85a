package stadium.preview

import androidx.compose.runtime.Composable
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment
import app.stadium.ui.ParkingSurface
import app.stadium.menu2.StadiumMenu

/**
 * Which content goes into this preview, either the stadium content or the menu.
 */
@Composable
fun PreviewContent(fragment: StadiumNavigationPreviewFragment, mainMenu: StadiumMainMenuViewModel, variant: Int) {
    // Same choice as StadiumMenuContent, but variant 0 is framed by
    // StadiumNavigationPreviewSurface and other
    // values by ParkingSurface.
    when (variant) {
        0 -> StadiumNavigationPreviewSurface { StadiumNavigationPreview(fragment.viewModel) }
        else -> ParkingSurface() { StadiumMenu(mainMenu) }
    }
}
