/*
 * Loaded shortcut list with optional error; the defaults are an empty list and no error.
 */
package app.androidauto.model

data class AndroidAutoLoadedShortcutsState(
    val shortcuts: List<AndroidAutoLoadedShortcut> = ArrayList(),
    val error: String? = null
)
