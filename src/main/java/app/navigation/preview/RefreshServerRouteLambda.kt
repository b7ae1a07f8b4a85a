/*
 * Fetches navigation routes from the fragment and hands the result, or the thrown exception, to
 * ServerResultAvailableLambda on the main thread.
 */
package app.navigation.preview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshServerRouteLambda(private val fragment: NavigationPreviewFragment) {
    suspend operator fun invoke(localScope: CoroutineScope): Unit {
        var result: Any
        try {
            result = fragment.fetchNavigationRoutes()
        } catch (e: Exception) {
            // A failure becomes the result, so the handler decides how to report it.
            result = e;
        }

        withContext(Dispatchers.Main) {
            ServerResultAvailableLambda(fragment, result).invoke()
        }

        return Unit
    }
}
