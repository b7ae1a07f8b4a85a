/*
 * Runs a UI action on a target cast according to kind. Kind 0 applies a location camera update on
 * the home map, kind 1 hides the main activity's splash container, and other kinds do nothing.
 */
package app.home.tasks

import android.os.Bundle
import androidx.core.view.isVisible
import app.map.MapPayload
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.itraffic.modules.main.activity.MainActivity

class LifecycleTask(private val kind: Int, private val target: Any) : Runnable
{
    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                val fragment = target as HomeFragment

                // If the fragment has no map fragment, the safe call skips the update.
                fragment.getMapFragment()?.applyCameraUpdate(MapPayload.LocationPayload(false), null)
            }
            1 ->
            {
                val activity = target as MainActivity
                activity.binding?.splashContainer?.isVisible = false
            }
        }
    }
}
