package stadium.preview

import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the route from the server; a failed load falls back to Unit before the result is handed on on the main thread.
internal suspend fun StadiumNavigationPreviewFragment.refreshServerRoute() {
    val snapshot = try {
        viewModel.getAvailableRoutsFromServer()
    } catch (e: Exception) {
        Unit
    }
    // Only the callback moves to the main dispatcher; the fetch runs on whatever dispatcher the
    // caller uses.
    withContext(Dispatchers.Main) {
        onServerResultAvailable(snapshot)
    }
}
