/*
 * Shortcut with id, name and an icon given as a URI string rather than a drawable.
 */
package app.androidauto.model

data class AndroidAutoShortcut(
    val id: Int,
    val shortcutName: String,
    val iconURI: String)
