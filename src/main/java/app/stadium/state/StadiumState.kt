package app.stadium.state

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: changing the provided value recomposes the whole subtree below the provider.
 */
object StadiumState {
    // Composition local whose default value is null.
    val factory: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
}
