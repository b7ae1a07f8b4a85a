/*
 * Completion handler that cancels the Retrofit call only if the watched deferred is cancelled when
 * the handler runs.
 */
package net.renladex

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call

class CancelOnCancelled(private val continuation: CompletableDeferred<Any>, private val call: Call<Any>): (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (continuation.isCancelled) call.cancel()
    }
}
