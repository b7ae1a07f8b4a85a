package command

import bottommenu.animation.MenuCallback
import java.lang.ref.WeakReference

/**
 * The menu's command button. A tap is reported to the menu layout that holds the section
 * (parentLayout), which passes it on to its own listener.
 */
class CommandSection {
    var parentLayout: WeakReference<out MenuCallback>? = null

    /** Where a tap is reported: the holding layout, while it is alive. */
    val callback: WeakReference<out MenuCallback>?
        get() = parentLayout
}
