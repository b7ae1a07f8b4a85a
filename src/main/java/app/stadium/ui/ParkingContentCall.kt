package app.stadium.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * ParkingContent in the form a compiled content lambda calls it: the content as a composable
 * lambda, with the composer and the change flags it is handed.
 */
@JvmName("parkingContentWithComposer")
internal fun ParkingContent(content: ComposableLambda, composer: Composer, changed: Int) {
    val call: @Composable () -> Unit = { ParkingContent { content(currentComposer, 0) } }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed)
}
