package app.navigation3

import android.util.Pair
import android.view.View
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.c_2
import com.google.android.exoplayer2.s_2
import com.google.android.exoplayer2.source.i_2
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleMonitoringState

/** Runs one of several deferred state updates, selected by [kind]. */
class StateRunnable(
    val arg1: Any,
    val arg2: Any,
    val arg3: Any,
    val kind: Int,
) : Runnable {
    /**
     * kind 2 and any unknown value both go to the LifecycleMonitorAndroid branch.
     */
    override fun run() {
        when(kind) {
            0 -> {
                // enclosing instance of the inner listener
                val drm = ((this.arg1 as s_2.a_2)).`this$0`.h
                drm.C((arg2 as Pair<Int, i_2.b_2>).first, (arg2 as Pair<Int, i_2.b_2>).second, (arg3 as Exception))
            }
            1 -> {
                val controller: SpecialEffectsController = (this.arg1 as c_2)
                val animationInfo: c_2.b_2 = this.arg3 as c_2.a_2
                // The view transition ends before animationInfo.a() runs, so the completion
                // callback sees the view already released.
                controller.a.endViewTransition((arg2 as View))
                animationInfo.a()
            }
            else -> {
                LifecycleMonitorAndroid.a(this.arg1 as Map.Entry<*, *>, this.arg2 as LifecycleMonitoringState, this.arg3 as String)
            }
        }
    }
}
