@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package popup

import androidx.compose.ui.window.PopupLayout

/** The window that hosts a Compose popup (Compose UI's PopupLayout). */
internal typealias PopupView = PopupLayout

/** Places the popup again after its content was measured. */
internal fun PopupView.refresh() = updatePosition()
