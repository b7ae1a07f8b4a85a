package stadium.preview

import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Retrieves the routes while waiting for a location fix, then passes the result on to the preview screen.
 */
internal suspend fun StadiumNavigationPreviewFragment.handleRoutesRetrievalWhenViewCreated() {
    // The scope returns only after both async children complete, so they run concurrently.
    coroutineScope {
        withContext(Dispatchers.Main) {
            // This dialog stays up until onServerResultAvailable dismisses it.
            showErrorDialog()
        }

        // Retrieves the routes; a failure is passed on as the exception itself.
        val deferredMultipleRoutesOperationResult = async {
            // A failure becomes the result value, so it reaches onServerResultAvailable instead of
            // cancelling the location wait.
            try {
                viewModel.getAvailableRoutsFromServer()
            } catch (e: Exception) { e }
        }

        // Waits for a location fix at the same time.
        val deferredConfirmingLocationFix = async {
            waitForLocation()
        }

        // The result is delivered only once the location fix has also completed.
        val result = deferredMultipleRoutesOperationResult.await()
        deferredConfirmingLocationFix.await()

        withContext(Dispatchers.Main) {
            onServerResultAvailable(result)
        }
    }
}
