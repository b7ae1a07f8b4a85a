/*
 * Runs when the deferred completes and cancels the Retrofit call only if that deferred was
 * cancelled.
 */
package net.renladex

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call

class CancelOnCancelledHandler(private val continuation: CompletableDeferred<Any>, private val call: Call<Any>): (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (continuation.isCancelled) call.cancel()
    }
}
