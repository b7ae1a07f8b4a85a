package net.renladex

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ResponseCallback(private val continuation: CompletableDeferred<Any>): Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.completeExceptionally(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // A successful response must carry a body. A null body throws
            // KotlinNullPointerException into the deferred.
            val body = response.body() ?: run { continuation.completeExceptionally(KotlinNullPointerException()); return }
            // unwrap response body if everything awaited correctly
            continuation.complete(body)
        } else {
            // Non-2xx responses complete exceptionally with HttpException, which keeps the
            // Response for its code and error body.
            continuation.completeExceptionally(HttpException(response))
        }
    }
}
