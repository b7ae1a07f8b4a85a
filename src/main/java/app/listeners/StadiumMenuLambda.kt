/*
 * Composable middle layer that places the stadium menu content inside a ContentContainer, handing
 * the same view model to StadiumMenuContentLambda.
 */
package app.listeners

import androidx.compose.runtime.Composable
import app.stadium.menu2.ContentContainer
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

class StadiumMenuLambda(
    private val returned: StadiumMainMenuViewModel
) {

    @Composable
    operator fun invoke() {
        ContentContainer {
            StadiumMenuContentLambda(returned)()
        }
    }

}
