/*
 * Routes a shared search result to the main screen. Destination and search-term targets, and a
 * null target, go to MainActivity.handleDestination. A route target instead dismisses any open
 * dialog, builds a navigation preview intent from the route's endpoints, names and bearing, and
 * launches it through the activity's navigation start helper.
 */
package mainscreen

import com.zendanex.itraffic.modules.main.activity.MainActivity
import app.share.SearchTarget

class RouteStateHandler(private val activity: MainActivity) :
    Function2<String, SearchTarget?, Unit> {

    override fun invoke(searchTermKey: String, searchTargetValue: SearchTarget?): Unit {
        val owner = activity

        if (searchTargetValue != null) {
            when (searchTargetValue) {

                is SearchTarget.DestinationTarget ->
                    MainActivity.handleDestination(owner, searchTargetValue)

                // Shared route: build the navigation intent and launch it
                is SearchTarget.RouteTarget -> {
                    owner.dialog?.dismiss()

                    val helper = owner.navigationStartHelper
                    // Without a helper, or when buildPreviewIntent returns null, the route is
                    // dropped with no fallback, and the dialog stays dismissed.
                    if (helper != null) {
                        val preview = helper.buildPreviewIntent(
                            searchTargetValue.route.source,
                            searchTargetValue.route.destination,
                            searchTargetValue.route.sourceName,
                            searchTargetValue.route.destinationName,
                            searchTargetValue.route.bearing
                        )
                        if (preview != null) {
                            // The intent is stored on the helper first because launchPendingIntent
                            // takes no argument.
                            helper.pendingIntent = preview
                            helper.launchPendingIntent()
                        }
                    }
                }

                is SearchTarget.SearchTermTarget ->
                    MainActivity.handleDestination(owner, searchTargetValue)
            }
        } else {
            MainActivity.handleDestination(owner, null)
        }

        return Unit
    }
}
