/*
 * Turns the combined result of the routes request into preview state or an error dialog. It takes
 * Any? because handleRoutesRetrievalWhenViewCreated passes either the RouteBuffer or the exception
 * it caught. A non-empty buffer fills the viewModel's routes and up to three UIRoutes, then
 * selects the first route, refreshes and records analytics. An empty buffer or an
 * OperationException is shown through ErrorDialogHandler.
 */
package stadium.preview

import androidx.core.content.ContextCompat
import com.zendanex.itraffic.worldcup.R
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewViewModel
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewViewModel.UIRoute
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewViewModel.ViewOrder
import com.zendanex.msgcommons.exceptions.ErrorCode
import com.zendanex.msgcommons.exceptions.OperationException
import com.zendanex.msgcommons.exceptions.ServerReportedException
import app.navigation.eta.RouteBuffer
import app.navigation.analytics.NavigationAnalytics
import app.util.AppUtils
import app.navigation.preview.FragmentErrorHandler as ErrorDialogHandler

internal fun StadiumNavigationPreviewFragment.onServerResultAvailable(result: Any?) {
    errorDialog?.dismiss()

    // Any other result, including null or an exception that is not an OperationException, does
    // nothing beyond dismissing the dialog above.
    if(result is RouteBuffer) {
        val receiveTime = System.currentTimeMillis()
        // requireContext below throws when the fragment has no context, so all route handling
        // waits on this check.
        if(AppUtils.isFragmentActive(this)) {
            if (result.routes.isNotEmpty()) {
                val initialRouteTime = System.currentTimeMillis()
                viewModel.apply {
                    // Only NavigationRoute entries are kept, so routes[0] below needs at least one
                    // of them to remain.
                    routes = result.routes.filterIsInstance<NavigationRoute>().toMutableList()
                    routesReady = true

                    // UIRoutes follow route order: index 0 gets VIEW_1, colorRoute1 and true, and
                    // 1 and 2 get the next ones with false. With five routes, only three UIRoutes
                    // are added. gateRoute is taken from the first navRoutes entry whose navRoute
                    // equals the route, or is null.
                    uiRoutes.add(UIRoute(StadiumNavigationPreviewViewModel.toLatLngList(routes[0]), ViewOrder.VIEW_1, ContextCompat.getColor(requireContext(), R.color.colorRoute1), true,
                            routes[0], navRoutes.firstOrNull { it.navRoute == routes[0] }?.gateRoute))

                    if (routes.size >= 2) uiRoutes.add(UIRoute(StadiumNavigationPreviewViewModel.toLatLngList(routes[1]), ViewOrder.VIEW_2, ContextCompat.getColor(requireContext(), R.color.colorRoute2), false,
                            routes[1], navRoutes.firstOrNull { it.navRoute == routes[1] }?.gateRoute))
                    if (routes.size >= 3) uiRoutes.add(UIRoute(StadiumNavigationPreviewViewModel.toLatLngList(routes[2]), ViewOrder.VIEW_3, ContextCompat.getColor(requireContext(), R.color.colorRoute3), false,
                            routes[2], navRoutes.firstOrNull { it.navRoute == routes[2] }?.gateRoute))
                }
                selectRoute(0)

                refreshNavigation()

                NavigationAnalytics.navigationPreviewAnalyticsSession.trackRoutesPreviewOpened(
                        viewModel.sourceLocation.toGeoPoint(), viewModel.destinationLocation.toGeoPoint(), viewModel.routes)

                val finishTime = System.currentTimeMillis()
            } else {
                // Comparing with true sends both null and false to the no-routes message.
                if (result.hasMoreRoutes == true) {
                    ServerReportedException(ErrorCode.GENERAL_ERROR, getString(R.string.preview_error_at_stadium)).accept(ErrorDialogHandler(this, context))
                } else {
                    ServerReportedException(ErrorCode.GENERAL_ERROR, getString(R.string.preview_error_no_routes)).accept(ErrorDialogHandler(this, context))
                }
            }
        }
    } else if(result is OperationException) {
        result.accept(ErrorDialogHandler(this, context))
    }
}
