/*
 * Outermost composable of the stadium menu, wrapping StadiumMenuLambda in ParkingContent;
 * StadiumFormHandler case 0 sets it as the stadium compose view's content.
 */
package app.listeners

import androidx.compose.runtime.Composable
import app.stadium.ui.ParkingContent
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

class StadiumMenuScaffoldLambda(
    private val returned: StadiumMainMenuViewModel
) {
    @Composable
    operator fun invoke() {
        ParkingContent {
            StadiumMenuLambda(returned)()
        }
    }
}
