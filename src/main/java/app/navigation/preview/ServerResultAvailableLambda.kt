/*
 * Applies a route fetch outcome to the preview fragment on the main thread. A RouteBuffer fills
 * the view model with its routes and up to three drawn route views, tries to start navigation and
 * records analytics. An OperationException goes to the fragment's error handler, and any other
 * value only closes the dialog. Work that needs the fragment is skipped once the fragment is no
 * longer active.
 */
package app.navigation.preview

import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.itraffic.R
import app.navigation.eta.RouteBuffer
import app.navigation.analytics.NavigationAnalytics
import androidx.core.content.ContextCompat
import com.zendanex.msgcommons.exceptions.ErrorCode
import com.zendanex.msgcommons.exceptions.OperationException
import com.zendanex.msgcommons.exceptions.ServerReportedException
import com.zendanex.msgnavigationservices.ui.ViewOrder
import app.util.AppUtils
import app.logging.AppLogger

class ServerResultAvailableLambda(private val fragment: NavigationPreviewFragment, private val result: Any) {
    suspend operator fun invoke(): Unit {

        // The dialog is dismissed before any check, so it closes even when the result is then
        // discarded.
        fragment.dialog?.dismiss()

        when (result) {
            is RouteBuffer -> {
                System.currentTimeMillis()

                // Everything after this uses the fragment and its context, so an inactive fragment
                // drops the routes.
                if (AppUtils.isFragmentActive(fragment).not()) {
                    return Unit
                }

                // An empty route list is reported as a general server error, and nothing is stored
                // in the view model.
                if (result.routes.any().not()) {
                    val e = ServerReportedException(ErrorCode.GENERAL_ERROR, fragment.getString(2131952912))
                    if (AppUtils.isFragmentActive(fragment)) {
                        e.accept(FragmentErrorHandler(fragment, fragment.context))
                    }

                    return Unit
                }

                System.currentTimeMillis()

                fragment.viewModel.routes = result.routes as List<NavigationRoute>
                fragment.viewModel.hasRoutes = true

                // The first route gets ViewOrder.VIEW_1 and line colour 1 and is the only view
                // created as selected.
                var view = UiRoute(
                    with(NavigationPreviewFragment) { fragment.viewModel.routes[0].toLatLngList() },
                    ViewOrder.VIEW_1,
                    ContextCompat.getColor(fragment.requireContext(), R.color.navigation_preview_line_1),
                    true,
                    fragment.viewModel.routes[0]
                )
                fragment.viewModel.routeViews.add(view)

                // Only the first three routes get views; with five routes, all five are stored but
                // only routes 1 to 3 are drawn.
                if (fragment.viewModel.routes.size >= 2) {
                    view = UiRoute(
                        with(NavigationPreviewFragment) { fragment.viewModel.routes[1].toLatLngList() },
                        ViewOrder.VIEW_2,
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.navigation_preview_line_2
                        ),
                        false,
                        fragment.viewModel.routes[1]
                    )
                    fragment.viewModel.routeViews.add(view)
                }

                if (fragment.viewModel.routes.size >= 3) {
                    view = UiRoute(
                        with(NavigationPreviewFragment) { fragment.viewModel.routes[2].toLatLngList() },
                        ViewOrder.VIEW_3,
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.navigation_preview_line_3
                        ),
                        false,
                        fragment.viewModel.routes[2]
                    )
                    fragment.viewModel.routeViews.add(view)
                }

                // Runs after the routes and views are stored, so the view model is filled when it
                // checks whether navigation can start.
                fragment.startNavigationIfWeCan()

                // The flag is consumed here, so after returning from navigation only one result
                // skips the preview-opened event and later results record it again.
                if (fragment.viewModel.returningFromNavigation.not()) {
                    AppLogger.log(false, "navAnalytics", "navAnalyticsLog", "npas will record a onNavigationPreviewRoutesAvailable event")
                    NavigationAnalytics.navigationPreviewAnalyticsSession.trackRoutesPreviewOpened(
                        fragment.viewModel.sourceLocation.toGeoPoint(),
                        fragment.viewModel.destinationLocation.toGeoPoint(),
                        fragment.viewModel.routes
                    )
                } else {
                    fragment.viewModel.returningFromNavigation = false
                    AppLogger.log(false, "navAnalytics", "navAnalyticsLog", "npas will NOT record a onNavigationPreviewRoutesAvailable event because it is coming back from navigation")
                }

                System.currentTimeMillis()
            }
            is OperationException -> {
                if (AppUtils.isFragmentActive(fragment)) {
                    // The exception dispatches itself to the handler, which reports it against the
                    // fragment.
                    result.accept(FragmentErrorHandler(fragment, fragment.context))
                }
            }
        }
        return Unit
    }
}
