/*
 * Adapts the callback-based platform MeasurementManager to suspend functions behind a sealed
 * MeasurementApi type. Each call suspends with suspendCancellableCoroutine and passes the platform
 * method an inline executor and a ContinuationReceiver built from the continuation. The call
 * resumes when that receiver is called back. The platform calls are made without a version check
 * here, so PlatformMeasurementApi should only be created where MeasurementManager is available.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import platform.sdk.ContinuationReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

internal sealed class MeasurementApi {
    abstract suspend fun getApiStatus(): Int

    abstract suspend fun registerSource(attributionSrc: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(triggerSrc: Uri)

    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementApi(context: Context) : MeasurementApi() {

        // Looked up once at construction and reused for every call.
        private val mMeasurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        // Runnable::run as the executor runs the callback on whatever thread the manager delivers
        // it.
        override suspend fun getApiStatus(): Int = suspendCancellableCoroutine { continuation ->
            mMeasurementManager.getMeasurementApiStatus(Runnable::run, ContinuationReceiver(continuation))
        }

        // No cancellation handler is registered, so cancelling the caller does not stop the
        // platform request.
        override suspend fun registerSource(attributionSrc: Uri, inputEvent: InputEvent?) =
            suspendCancellableCoroutine<Unit> { continuation ->
                mMeasurementManager.registerSource(
                    attributionSrc, inputEvent, Runnable::run, ContinuationReceiver(continuation)
                )
            }

        // Follows the same pattern as registerSource, without an input event.
        override suspend fun registerTrigger(triggerSrc: Uri) =
            suspendCancellableCoroutine<Unit> { continuation ->
                mMeasurementManager.registerTrigger(triggerSrc, Runnable::run, ContinuationReceiver(continuation))
            }

        suspend fun deleteRegistrations(deletionRequest: ForceLaneInfoOffScreenEvent): Unit =
            suspendCancellableCoroutine { _ ->
                DeletionRequestCompat.create()
                // The request is never passed on; this always fails.
                throw NullPointerException()
            }

        suspend fun registerWebSource(request: WebSourceRegistrationRequest): Unit =
            suspendCancellableCoroutine { _ ->
                WebSourceRequestCompat.create()
                // The request is never passed on; this always fails.
                throw NullPointerException()
            }

        suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest): Unit =
            suspendCancellableCoroutine { _ ->
                WebTriggerRequestCompat.create()
                // The request is never passed on; this always fails.
                throw NullPointerException()
            }
    }
}
