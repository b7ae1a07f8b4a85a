/*
 * Wraps finishing the given route preview activity as a no-argument function for callers that take
 * one.
 */
package app.map.ui

import com.zendanex.itraffic.ui.activities.ConsumerSingleRoutePreviewActivity

internal class FinishActivityAction(private val activity: ConsumerSingleRoutePreviewActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
