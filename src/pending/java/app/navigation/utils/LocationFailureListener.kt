package app.navigation.utils

import Xg.g_2
import t6.e_2
import kotlin.coroutines.resume

/**
 * Resumes the continuation with false when the location request fails.
 */
class LocationFailureListener(
    private val continuation: g_2<Boolean>
) : e_2 {
    /**
     * The exception is dropped; callers only learn that the request failed.
     */
    override fun onFailure(error: Exception) {
        continuation.resume(false)
    }
}
