/*
 * Ties one shortcut to a grid item; clicking it pushes a ShortcutPlaceListScreen for that shortcut
 * over the shortcuts grid.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener
import app.androidauto.model.AndroidAutoLoadedShortcut

class ShortcutItemClickListener(
    private val screen: ShortcutsScreen,
    private val shortcut: AndroidAutoLoadedShortcut,
) : OnClickListener {
    override fun onClick() {
        screen.screenManager.push(ShortcutPlaceListScreen(screen.carContext, shortcut))
    }
}
