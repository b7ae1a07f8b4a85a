/*
 * Suspends until a Deferred Retrofit response finishes and maps it to a PersonalizationApi value
 * instead of throwing; a GlobalScope coroutine does the await and resumes the caller.
 */
package net.norderel

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume

suspend fun <T> Deferred<Response<T>>.awaitResult(): PersonalizationApi<T> {
    return suspendCancellableCoroutine { continuation ->
        GlobalScope.launch {
            try {
                val response = this@awaitResult.await()
                val raw = response.raw()
                val body = response.body()
                // A successful response with a body becomes Success; one without a body, for
                // example 204, becomes Empty; a non-2xx status becomes HttpError.
                val result = if (response.isSuccessful) {
                    if (body != null) {
                        PersonalizationApi.Success(body, raw)
                    } else {
                        if (raw.code <= 400) {
                            PersonalizationApi.Empty(raw)
                        } else {
                            PersonalizationApi.Failure(NullPointerException("Response body is null"))
                        }
                    }
                } else {
                    PersonalizationApi.HttpError(HttpException(response), raw)
                }
                continuation.resume(result)
            } catch (e: Throwable) {
                delay(500)
                continuation.resume(PersonalizationApi.Failure(e))
            }
        }
        // Cancelling the caller also cancels the underlying Deferred.
        continuation.invokeOnCancellation {
            if (continuation.isCancelled)
                try {
                    this@awaitResult.cancel()
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
        }
    }
}
