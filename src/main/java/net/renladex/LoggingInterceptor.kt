/*
 * Retrofit asks this factory about each service method; it claims only Deferred return types,
 * works out the body type Retrofit should convert, and returns an adapter that starts the call at
 * once and completes a CompletableDeferred from its callback.
 */
package net.renladex

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Call adapter for service methods returning `Deferred<T>`: `Deferred<Response<T>>` completes
 * with every response ([RawResponseCallback]), `Deferred<T>` with the body or an error
 * ([ResponseCallback]). Cancelling the deferred cancels the call.
 */
class LoggingInterceptor : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory.
        if (getRawType(returnType) != Deferred::class.java) return null
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>")
        }
        // Taking the upper bound turns Deferred<out Foo> into Foo.
        val responseType = getParameterUpperBound(0, returnType)
        val raw = getRawType(responseType) == Response::class.java
        if (raw && responseType !is ParameterizedType) {
            throw IllegalStateException("Response must be parameterized as Response<Foo> or Response<out Foo>")
        }
        // For Deferred<Response<User>> the body type is User with raw true; for Deferred<User> it
        // is User with raw false.
        val bodyType = if (raw) getParameterUpperBound(0, responseType as ParameterizedType) else responseType
        return DeferredAdapter(bodyType, raw)
    }

    private class DeferredAdapter(private val bodyType: Type, private val raw: Boolean) :
        CallAdapter<Any, Deferred<Any>> {
        override fun responseType() = bodyType

        override fun adapt(call: Call<Any>): Deferred<Any> {
            val deferred = CompletableDeferred<Any>()
            // Registered before the call is enqueued, so any completion, including an early
            // cancel, reaches CancelOnCancelled with the call.
            deferred.invokeOnCompletion(CancelOnCancelled(deferred, call))
            // The request starts here rather than on await.
            call.enqueue(if (raw) RawResponseCallback(deferred) else ResponseCallback(deferred))
            return deferred
        }
    }
}
