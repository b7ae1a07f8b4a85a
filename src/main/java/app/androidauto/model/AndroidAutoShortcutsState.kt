/*
 * Shortcuts whose icons are URI strings, plus optional error text; the defaults are empty and
 * null.
 */
package app.androidauto.model

data class AndroidAutoShortcutsState(
    val shortcuts: List<AndroidAutoShortcut> = ArrayList(),
    val error: String? = null
)
