/*
 * Shortcut with id, name and a drawable icon, which may be null.
 */
package app.androidauto.model

import android.graphics.drawable.Drawable

data class AndroidAutoLoadedShortcut(
    val id: Int,
    val shortcutName: String,
    val icon: Drawable?)
