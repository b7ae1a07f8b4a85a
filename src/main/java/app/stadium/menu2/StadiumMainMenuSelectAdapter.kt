/*
 * Holds a transport callback as a Function1 object whose invoke passes each received transport
 * straight through to it.
 */
package app.stadium.menu2

import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel

class StadiumMainMenuSelectAdapter(
    private val onItemClick: (StadiumMainMenuModel.Transport) -> Unit
) : Function1<StadiumMainMenuModel.Transport, Unit> {
    override operator fun invoke(it: StadiumMainMenuModel.Transport) {
        onItemClick(it)
    }
}
