package app.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Theme wrapper of the app's Compose screens.
 */
object AppBarStyles {
    /** Shows the screen's content inside the app's Material theme. */
    @Composable
    fun TopBarContent(content: @Composable () -> Unit) {
        MaterialTheme(content = content)
    }
}
