package stadium.preview

import androidx.compose.runtime.Composable
import app.stadium.ui.ParkingSurface
import app.stadium.menu2.StadiumMenu
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment

/**
 * The preview screen's own compose area: its stadium route preview in the frame. The preview opens
 * no dialog of its own, so dialogOnDismiss is only kept for the screen's dialogs.
 */
@Composable
fun StadiumNavigationPreviewFragment.PreviewContent(dialogOnDismiss: () -> Unit) {
    StadiumNavigationPreviewSurface { StadiumNavigationPreview(viewModel) }
}

/**
 * The main menu's form, with no preview screen behind it: the target's menu on the parking
 * surface, as PreviewContent shows it for every variant but 0.
 */
@Composable
fun PreviewContent(variant: Int, target: StadiumMainMenuViewModel) {
    ParkingSurface { StadiumMenu(target) }
}
