/*
 * Retrofit callback that completes the deferred with the full Response for any HTTP status, and
 * exceptionally only when the call itself fails.
 */
package net.renladex

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RawResponseCallback(private val continuation: CompletableDeferred<Any>): Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.completeExceptionally(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.complete(value = response)
    }
}
