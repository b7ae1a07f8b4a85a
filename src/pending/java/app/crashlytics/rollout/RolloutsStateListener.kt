/*
 * Converts each assignment of an incoming rollout state into a b_2. Then, holding the lock of
 * controller.f, it passes the list to controller.f.b and posts an X7.i_2 task with
 * controller.f.a() only when that call returns true.
 */
package app.crashlytics.rollout

import android.util.Log
import f8.c_2
import f8.f_2
import q7.b_2
import q7.k_2
import q7.o_2

class RolloutsStateListener(val controller: o_2) : f_2 {
    override fun a(rolloutsState: c_2) {
        // Any third value longer than 256 characters is cut to its first 256, and shorter ones
        // pass unchanged.
        val assignments: List<k_2> = rolloutsState.a.map { assignment ->
            b_2(
                assignment.c(),
                assignment.a(),
                assignment.b().let { if (it.length > 256) it.substring(0, 256) else it },
                assignment.e(),
                assignment.d()
            )
        }

        synchronized(controller.f) {
            if (controller.f.b(assignments)) {
                val rolloutState = controller.f.a()
                controller.b.b.a(X7.i_2(controller, 4, rolloutState))
            }
        }

        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG).let {
            if (it) Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
