package app.navigation.utils

import Xg.g_2
import com.google.android.gms.location.p_2
import kotlin.coroutines.resume

/**
 * Resumes the continuation with true once the location request succeeds.
 */
class LocationSuccessCallback(
    private val continuation: g_2<Boolean>
) : (p_2) -> Unit {
    /**
     * The response is not inspected; any success resumes with true.
     */
    override fun invoke(response: p_2) {
        continuation.resume(true)
    }
}
