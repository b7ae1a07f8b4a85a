/*
 * Holds a shared composable lambda that renders nothing.
 */
package app.ui.trip

import androidx.compose.runtime.Composable

object ComposableHolder {

    val content: @Composable () -> Unit = {}
}
