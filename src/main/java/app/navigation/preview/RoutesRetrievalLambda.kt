/*
 * Runs a route request in three steps. It shows the route dialog on the main thread, then fetches
 * routes and waits for a location fix concurrently in the given scope. When both are done, it
 * passes the fetch result to ServerResultAvailableLambda on the main thread, so a slow location
 * fix holds back a fetch that has already finished.
 */
package app.navigation.preview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RoutesRetrievalLambda(private val fragment: NavigationPreviewFragment) {
    suspend operator fun invoke(localScope: CoroutineScope): Unit {
        // The dialog is shown before the work starts, and ServerResultAvailableLambda dismisses
        // it.
        withContext(Dispatchers.Main) {
            RoutesRetrievalInnerLambda(fragment).invoke(localScope);
        }
        val localMultipleRoutesOperationResult = localScope.async {
            MultipleRoutesResultLambda(fragment).invoke(localScope)
        }
        val localConfirmingLocationFix = localScope.async {
            ConfirmingLocationFixLambda(fragment).invoke(localScope)
        }
        val multipleRoutesOperationResult = localMultipleRoutesOperationResult.await()
        // If waiting for the fix throws, the exception propagates from here and the fetch result
        // is never handled.
        localConfirmingLocationFix.await()

        withContext(Dispatchers.Main) {
            ServerResultAvailableLambda(fragment, multipleRoutesOperationResult).invoke()
        }
        return Unit
    }

    class RoutesRetrievalInnerLambda(private val fragment: NavigationPreviewFragment) {
        suspend operator fun invoke(localScope: CoroutineScope): Unit {
            fragment.showRouteDialog()
            return Unit
        }
    }

    class ConfirmingLocationFixLambda(private val fragment: NavigationPreviewFragment) {
        suspend operator fun invoke(localScope: CoroutineScope): Unit {
            fragment.waitForLocation()
            return Unit
        }
    }

    class MultipleRoutesResultLambda(private val fragment: NavigationPreviewFragment) {
        suspend operator fun invoke(localScope: CoroutineScope): Any {
            // A failure is handed on as the result itself.
            return try {
                fragment.fetchNavigationRoutes()
            } catch (e: Exception) {
                e
            }
        }
    }
}
