package app.navigation.utils

import kotlinx.coroutines.CancellableContinuation
import com.google.android.gms.location.LocationSettingsResponse
import kotlin.coroutines.resume

/**
 * Resumes the continuation with true once the location request succeeds.
 */
class LocationSuccessCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (LocationSettingsResponse) -> Unit {
    /**
     * The response is not inspected; any success resumes with true.
     */
    override fun invoke(response: LocationSettingsResponse) {
        continuation.resume(true)
    }
}
