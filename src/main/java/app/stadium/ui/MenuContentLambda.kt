/*
 * Function object that draws StadiumMenuComposables.TransportIconRow from its stored
 * selectedIndex, colorScheme and itemIndex. The file-level suppression lets it call the runtime's
 * non-public updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.stadium.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

internal class MenuContentLambda(
    private val selectedIndex: Int,
    private val colorScheme: Color?,
    private val itemIndex: Int,
    private val paddingLeft: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming changedFlags is ignored; the flags passed on are paddingLeft with bit 0 set.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        StadiumMenuComposables.TransportIconRow(
            selectedIndex,
            colorScheme,
            itemIndex,
            composer,
            updateChangedFlags(paddingLeft or 1)
        )
    }
}
