package navigation

import activity.LambdaBackPressedCallback
import activity.OnBackPressedCallback
import activity.OnBackPressedDispatcher

import androidx.lifecycle.LifecycleOwner

import com.zendanex.itraffic.app.ConsumerItrafficApp

import com.squareup.picasso.C_2
import com.google.android.gms.internal.location.S_2
import com.google.android.gms.internal.location.x0_2
import com.google.android.gms.location.V_2
import com.zendanex.itraffic.msgplaces.search.fuzzy.exceptions.NetworkNotAvailableException
import com.zendanex.msgcommons.entity.Destination2
import com.zendanex.msgcommons.entity.DestinationType

import fuzzysearch.DestinationCallback
import fuzzysearch.FuzzySearchClient

import geometry.Offset
import geometry.Rect
import app.size.Size

import gmscall.ClientCall

import tasks.TaskCompletion

import app.util.AppUtils

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Right and bottom are offset plus size, e.g. offset (10, 20) with size 30×40 gives Rect(10, 20,
 * 40, 60).
 */
fun rectFromOffsetAndSize(offset: Offset, size: Size): Rect = Rect(
    left = offset.x,
    top = offset.y,
    right = offset.x + size.width,
    bottom = offset.y + size.height,
)

/**
 * The callback starts enabled. With an owner it follows that owner's lifecycle; with null it stays
 * registered until removed through the returned callback.
 */
fun OnBackPressedDispatcher.observe(
    owner: LifecycleOwner?,
    onBackPressed: OnBackPressedCallback.() -> Unit,
): LambdaBackPressedCallback {
    val callback = LambdaBackPressedCallback(onBackPressed, true)
    if (owner != null) {
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }
    return callback
}

fun convertDuration(
    duration: Long,
    sourceUnit: DurationUnit,
    targetUnit: DurationUnit,
): Long {
    // Conversion goes through TimeUnit, so fractions truncate toward zero and overflow saturates
    // at Long.MAX_VALUE or Long.MIN_VALUE; e.g. 1500 milliseconds to seconds gives 1.
    return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
}

object RouteUtils : ClientCall<Any, Any> {

    fun requestRoute(destination: Destination2) {
        // Only POI, zone and street destinations are requested; any other type returns without a
        // call.
        when (destination.destinationType) {
            DestinationType.POI, DestinationType.ZONE, DestinationType.STREET -> { /* continue */
            }

            else -> return
        }
        val fuzzySearchClient = FuzzySearchClient()
        try {
            val destinationId = destination.destinationId
            val callback = DestinationCallback(destination)
            // When offline, the exception is caught below and nothing is enqueued.
            if (!AppUtils.isNetworkAvailable(ConsumerItrafficApp.context)) {
                throw NetworkNotAvailableException(ConsumerItrafficApp.context.getString(2131952145))
            }
            // Type codes sent with the request: street 3, zone 1, POI 4.
            val typeOfDestination = when (destination.destinationType) {
                DestinationType.STREET -> 3
                DestinationType.ZONE -> 1
                else -> 4
            }
            fuzzySearchClient.api.requestDestination(destinationId, typeOfDestination).enqueue(callback)
        } catch (e: NetworkNotAvailableException) {
            destination.toString()
        }
    }


    /**
     * Both arguments are cast without checks, so a wrong type fails with ClassCastException. In
     * the else branch the completion gets true at once; otherwise it is handed on inside C_2.
     */
    override fun accept(client: Any, completion: Any) {
        val taskCompletion = completion as TaskCompletion<Boolean>
        val locationClient = client as S_2
        if (locationClient.J(V_2.d)) {
            val service = locationClient.B() as x0_2
            service.d0(false, C_2(true, taskCompletion))
        } else {
            (locationClient.B() as x0_2).Q(false)
            taskCompletion.setResult(true)
        }
    }

    fun onMapDragged(target: MapTarget, x: Float, y: Float) {
        throw NullPointerException()
    }
}
