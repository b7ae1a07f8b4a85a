/*
 * Holds one navigation step: its distance, its text and an optional icon resource.
 */
package app.ui.trip

import androidx.annotation.DrawableRes

data class NavigationInstruction(
        val distance: Int = 0,
        val text: String,
        @DrawableRes
        val iconResID: Int = 0,
)
