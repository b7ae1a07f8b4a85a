/*
 * Runs one of two deferred actions chosen by kind: kind 0 selects a destination on the home
 * fragment, and every other kind schedules a ProfileInstaller profile write.
 */
package app.home.tasks

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstaller
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.msgcommons.entity.Destination
import java.util.Random

class DelayedTask(private val target: Any, private val kind: Int, private val argument: Any) : Runnable
{
    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                // For kind 0, target must be a HomeFragment and argument a Destination, or the
                // casts throw.
                val fragment = target as HomeFragment
                val destination = argument as Destination
                HomeFragment.selectDestination(fragment, destination, 6)
            }
            else ->
            {
                // From API 28 the handler is an async one on the main looper; older versions use
                // a plain Handler on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler.createAsync(Looper.getMainLooper()) else Handler(Looper.getMainLooper())
                // The delay is 5000 plus nextInt(1000), so it falls between 5000 and 5999 ms. When
                // it fires, writeProfile runs on a new thread instead of the main looper, and
                // argument is cast to Context only at that point.
                handler.postDelayed({ Thread { ProfileInstaller.writeProfile(argument as Context) }.start() }, Random().nextInt(Math.max(1000, 1)) + 5000L)
            }
        }
    }
}
