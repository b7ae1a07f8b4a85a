package click

import bottommenu.animation.MenuCallback
import com.example.bottommenu.bottommenuview.COMMAND_TYPE
import com.example.bottommenu.builder.BottomMenuType
import menu.MenuCommand

/** The bottom menu's command section, whose button taps ClickHandler kind 0 reports. */
typealias ContributeDescriptorSource = command.CommandSection

/** Reports a command-button tap to the menu's listener. */
fun MenuCallback.onCommand(type: COMMAND_TYPE, menuType: BottomMenuType, command: MenuCommand?) =
    onCommandSelected(type, menuType, command)
