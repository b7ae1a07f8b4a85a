/*
 * Reruns the route preview update with the landscape flag as read when run executes.
 */
package app.navigation.preview

import kotlin.jvm.internal.Ref

class LandscapeTask(
    private val fragment: NavigationMapFragment,
    private val landscape: Ref.BooleanRef
) : Runnable {
    override fun run() {
        NavigationMapFragment.updateRoutePreview(fragment, landscape.element)
    }
}
