package app.navigation.utils

import kotlinx.coroutines.CancellableContinuation
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.resume

/**
 * Resumes the continuation with false when the location request fails.
 */
class LocationFailureListener(
    private val continuation: CancellableContinuation<Boolean>
) : OnFailureListener {
    /**
     * The exception is dropped; callers only learn that the request failed.
     */
    override fun onFailure(error: Exception) {
        continuation.resume(false)
    }
}
