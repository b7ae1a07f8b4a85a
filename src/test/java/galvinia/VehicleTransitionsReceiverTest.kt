/*
 * Feeds VehicleTransitionsReceiver intents that carry serialized ActivityTransitionResult batches,
 * and records which of its enter and exit callbacks fire. The anonymous subclass turns each
 * callback into an entry in calls, so each test compares that list. Events are stamped relative to
 * the elapsed-realtime clock, which advanceClock first moves ten minutes ahead. The cases are a
 * repeated vehicle entry, an exit-only batch, and batches that are stale, sent under another
 * action, or missing.
 */
package galvinia

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VehicleTransitionsReceiverTest {

    private val calls = ArrayList<String>()
    private val receiver = object : VehicleTransitionsReceiver() {
        override fun onEnterVehicle(context: Context) { calls.add("enter") }
        override fun onExitVehicle(context: Context) { calls.add("exit") }
    }
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun advanceClock() {
        // Gives the clock room: an event 120 s old is stamped 120 s before now, which needs now to
        // be at least that far along.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
    }

    private fun intent(action: String, vararg events: ActivityTransitionEvent) = Intent(action).putExtra(
        "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT",
        SafeParcelableSerializer.serializeToBytes(ActivityTransitionResult(events.toList()))
    )

    private fun event(type: Int, transition: Int, ageSeconds: Long) =
        ActivityTransitionEvent(type, transition, SystemClock.elapsedRealtimeNanos() - ageSeconds * 1_000_000_000L)

    private val action = "com.zendanex.msglocationservices.TRANSITIONS_RECEIVER_ACTION"

    @Test
    fun enteringAVehicleIsDispatchedOnce() {
        // Two vehicle entries, 5 s and 2 s old, still produce a single enter call.
        receiver.onReceive(context, intent(action,
            event(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 5),
            event(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 2)))
        assertEquals(listOf("enter"), calls)
    }

    @Test
    fun aFreshBatchWithoutVehicleEntryMeansExit() {
        receiver.onReceive(context, intent(action,
            event(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_EXIT, 3)))
        assertEquals(listOf("exit"), calls)
    }

    @Test
    fun oldTransitionsAndForeignActionsAreIgnored() {
        // An entry 120 s old counts as stale and dispatches nothing.
        receiver.onReceive(context, intent(action,
            event(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 120)))
        // A valid payload under a different action is ignored.
        receiver.onReceive(context, intent("other.ACTION",
            event(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 1)))
        // An intent with the right action but no result extra triggers neither callback.
        receiver.onReceive(context, Intent(action))
        assertEquals(emptyList<String>(), calls)
    }
}
