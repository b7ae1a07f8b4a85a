/*
 * Composable wrapper that renders StadiumMenu for the stored view model; it is the innermost layer
 * of the stadium menu stack.
 */
package app.listeners

import androidx.compose.runtime.Composable
import app.stadium.menu2.StadiumMenu
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel

class StadiumMenuContentLambda(
    private val returned: StadiumMainMenuViewModel
) {

    @Composable
    operator fun invoke() {
        StadiumMenu(returned)
    }

}
