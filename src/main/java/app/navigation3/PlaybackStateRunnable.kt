/*
 * Runs a deferred action chosen by kind. Kind 0 does nothing. Any other kind treats owner as a
 * HomeFragment and payload as a Destination, then selects that destination, passing 6.
 */
package app.navigation3

import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.msgcommons.entity.Destination

class PlaybackStateRunnable(val owner: Any, val kind: Int, val payload: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
            }
            else -> {
                val fragment = owner as HomeFragment
                val destination = payload as Destination
                HomeFragment.selectDestination(fragment, destination, 6)
            }
        }
    }
}
