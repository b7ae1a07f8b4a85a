/*
 * Dispatches on kind. 0 stores a non-null route list on the view model and resumes a waiting
 * coroutine; 1 adds cut, copy, paste and select-all items to a context menu; 2 feeds the argument
 * through another function into target; any other value repositions and refreshes a popup. target
 * and context must hold the types that the chosen branch casts them to, or the cast throws.
 */
package stadium.preview

import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.selection.c0_2
import androidx.compose.foundation.text.selection.e0_2
import androidx.compose.foundation.text.selection.f0_2
import androidx.compose.foundation.text.selection.g0_2
import com.squareup.picasso.D_2
import androidx.lifecycle.y_2
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewViewModel
import contextmenu.ContextMenuScope
import contextmenu.ContextMenuState
import menuaction.MenuItemAction
import menuitem.MenuItemKey
import popup.PopupDisposeResult
import popup.PopupView
import popup.PositionProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// One function object shared by several call sites; `kind` selects which body runs.
class PreviewFunctionLambda(
    private val target: Any,
    private val kind: Int,
    private val context: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null argument skips the view model update but still resumes the continuation
                // with null, so the waiting caller is not left suspended.
                val result = p1 as List<Any?>?
                result?.let {
                    (context as StadiumNavigationPreviewViewModel).serverRoute = it
                }
                (target as Continuation<Any?>).resume(result)
            }

            1 -> {
                val menuScope = p1 as ContextMenuScope
                val manager = target as c0_2
                val hasSelection = !D_2.b(manager.l().b)
                val editable = manager.k
                val state = context as ContextMenuState
                // Cut is enabled only when there is a selection and the editable flag is true,
                // while copy below needs only a selection.
                ContextMenuScope.addItem(
                    menuScope,
                    MenuItemKey(TextContextMenuItems.Cut),
                    hasSelection && editable.value as Boolean,
                    MenuItemAction(state, 1, manager)
                )
                ContextMenuScope.addItem(
                    menuScope,
                    MenuItemKey(TextContextMenuItems.Copy),
                    hasSelection,
                    e0_2(state, manager)
                )
                // Paste also needs manager.g to be non-null with b() returning true; a null g
                // disables it.
                val canPaste = editable.value as Boolean && manager.g?.b() == true
                ContextMenuScope.addItem(
                    menuScope,
                    MenuItemKey(TextContextMenuItems.Paste),
                    canPaste,
                    f0_2(state, manager)
                )
                ContextMenuScope.addItem(
                    menuScope,
                    MenuItemKey(TextContextMenuItems.SelectAll),
                    D_2.c(manager.l().b) != manager.l().a.a.length,
                    g0_2(state, manager)
                )
            }

            2 -> {
                // target receives the wrapped function's result, not the raw argument.
                val result = (context as (Any?) -> Any?).invoke(p1)
                (target as y_2).k(result)
            }

            else -> {
                val popup = target as PopupView
                // The new position provider is set before update, so the refresh runs with it.
                popup.setPositionProvider(context as PositionProvider)
                popup.update()
                return PopupDisposeResult()
            }
        }
        // Kinds 0, 1 and 2 all return Unit; only the popup branch returns early with its own
        // result.
        return Unit
    }
}
