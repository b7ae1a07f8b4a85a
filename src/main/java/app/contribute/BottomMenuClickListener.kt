/*
 * One click listener serves two callers, chosen by type. Type 0 passes a
 * ContributeSubModuleDescriptor to a ContributeItemAdapter's listener. Any other value resolves a
 * bottom-menu command. this_ and $obj are cast in each branch, so their types must match the type
 * code or the cast throws.
 */
package app.contribute

import android.view.View
import app.ui.bottommenu.BottomMenuController
import bottommenu.animation.MenuButtonModel
import com.example.bottommenu.bottommenuview.COMMAND_TYPE
import com.example.bottommenu.builder.BottomMenuType
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import menu.MenuCommand

internal class BottomMenuClickListener(val this_: Any, val type: Int, val `$obj`: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val this_ = this.this_ as ContributeItemAdapter
                val descriptor = `$obj` as ContributeSubModuleDescriptor
                this_.listener?.onItemClick(descriptor)
            }
            else -> {
                val controller = this.this_ as BottomMenuController
                val buttonModels = `$obj` as List<MenuButtonModel>
                // The clicked view's tag supplies the command type; a null view or tag makes this
                // cast throw.
                val commandType = view?.tag as COMMAND_TYPE
                controller.listener?.get()?.let {
                    var menuItem: MenuCommand? = null
                    // Takes the first button whose tag equals the command and reads the model at
                    // the same index. For example, a match at index 2 with three models yields
                    // buttonModels[2].data. With only two models that match is skipped and the
                    // search continues.
                    for ((index, button) in controller.menuButtons.withIndex()) {
                        if(button.tag == commandType && index < buttonModels.size) {
                            menuItem = buttonModels[index].data
                            break
                        }
                    }
                    // Called even when no button matched, with menuItem null; the type is always
                    // UNKNOWN.
                    it.onCommandSelected(commandType, BottomMenuType.UNKNOWN, menuItem)
                }
            }
        }
    }
}
