/*
 * Shows the stadium preview for variant 0 and the stadium menu for every other value, with no
 * framing surface around either.
 */
package stadium.preview

import androidx.compose.runtime.Composable
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment
import app.stadium.ui.StadiumMenu

@Composable
fun StadiumMenuContent(fragment: StadiumNavigationPreviewFragment, mainMenu: StadiumMainMenuViewModel, variant: Int) {
    when (variant) {
        0 -> StadiumNavigationPreview(fragment.viewModel)
        else -> StadiumMenu(mainMenu)
    }
}
