package bottommenu.animation

import com.example.bottommenu.bottommenuview.COMMAND_TYPE
import com.example.bottommenu.builder.BottomMenuType
import menu.MenuCommand

/**
 * Receives the command of a tapped bottom-menu button.
 */
interface MenuCallback {
    fun onCommandSelected(type: COMMAND_TYPE, menuType: BottomMenuType, command: MenuCommand?)
}
