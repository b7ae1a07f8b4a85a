/*
 * Runs one of two no-argument actions: with kind 0 it finishes the captured AddPoiActivity and
 * returns Unit, and with any other kind it wraps the captured Orientation in a new
 * OrientationState.
 */
package app.contribute.addpoi

import androidx.compose.foundation.gestures.Orientation
import com.zendanex.itraffic.modules.contribute.addPoi.AddPoiActivity
import kotlin.jvm.internal.Lambda
import orientation.OrientationState

// Shared body of two no-argument lambdas; kind selects which one runs.
class ActivityOrOrientationLambda(
    private val kind: Int,
    private val captured: Any
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // Only kind 0 lands here; every other value goes to the else branch, which casts
            // captured to Orientation and throws if it is not one.
            0 -> {
                (captured as AddPoiActivity).finish()
                Unit
            }
            else -> OrientationState(captured as Orientation)
        }
    }
}
