/*
 * Posts a PlaybackStateRunnable for the destination, with argument 1, to the UI thread. It does
 * this only while the fragment is active and still has an activity.
 */
package app.home.tasks

import app.util.AppUtils
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.msgcommons.entity.Destination
import app.navigation3.PlaybackStateRunnable

class ShowDestinationCallback(private val fragment: HomeFragment, private val destination: Destination) : () -> Unit
{
    override fun invoke()
    {
        if (AppUtils.isFragmentActive(fragment))
        {
            fragment.activity?.runOnUiThread(PlaybackStateRunnable(fragment, 1, destination))
        }
    }
}
