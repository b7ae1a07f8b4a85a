/*
 * Immutable description of one menu button: command type, text, resource id, optional command
 * payload and an action type defaulting to NORMAL.
 */
package bottommenu.animation

import com.example.bottommenu.bottommenuview.ACTION_TYPE
import com.example.bottommenu.bottommenuview.COMMAND_TYPE
import menu.MenuCommand

data class MenuButtonModel(
    val type: COMMAND_TYPE,
    val text: String,
    val resID: Int,
    val data: MenuCommand?,
    val actionType: ACTION_TYPE = ACTION_TYPE.NORMAL
)
