package app.home.tasks

import android.os.Bundle
import androidx.core.view.isVisible
import com.squareup.picasso.C_2
import androidx.lifecycle.Lifecycle
import app.map.MapPayload
import com.pushwoosh.PushwooshMessagingServiceHelper
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.itraffic.modules.main.activity.MainActivity
import d5.f_2

/**
 * Branches on kind, and target must be the type that branch casts to, otherwise the cast throws.
 */
class LifecycleTask(private val kind: Int, private val target: Any) : Runnable
{
    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                val fragment = target as HomeFragment

                fragment.getMapFragment()?.applyCameraUpdate(MapPayload.LocationPayload(false), null)
            }
            1 ->
            {
                val activity = target as MainActivity
                activity.binding?.splashContainer?.isVisible = false
            }
            2 ->
            {
                val lifecycle = target as C_2
                val count = lifecycle.b
                val registry = lifecycle.f
                // ON_PAUSE is sent and c set only when b is zero; ON_STOP also needs a to be zero
                // and c set, so stop is sent only after a pause has been recorded.
                if (count == 0)
                {
                    lifecycle.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (lifecycle.a == 0 && lifecycle.c)
                {
                    registry.f(Lifecycle.Event.ON_STOP)
                    lifecycle.d = true
                }
            }
            3 -> PushwooshMessagingServiceHelper.a(target as Bundle)
            else ->
            {
                val callback = target as f_2
                synchronized(callback.a)
                {
                    if (!callback.l)
                    {
                        // The decrement happens under the lock on callback.a and is skipped
                        // entirely once l is set.
                        val remaining = --callback.k
                        if (remaining <= 0L)
                        {
                            // A negative count is recorded as an error instead of completing
                            if (remaining < 0L)
                            {
                                val error = IllegalStateException()
                                synchronized(callback.a)
                                {
                                    callback.m = error
                                }
                            }
                            else
                            {
                                // Reached only when the count lands exactly on zero.
                                callback.a()
                            }
                        }
                    }
                }
            }
        }
    }
}
