/*
 * Wraps a MenuActionCallback as a Transport-taking function, forwarding each entry to it
 * unchanged.
 */
package app.stadium.ui

import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel

internal class MainMenuClickAdapter(private val callback: MenuActionCallback) :
    (StadiumMainMenuModel.Transport) -> Unit {
    override fun invoke(entry: StadiumMainMenuModel.Transport) = callback(entry)
}
