package net.norderel

import retrofit2.HttpException

/**
 * Outcome of an awaited request: a body, an empty success, an HTTP error or a failure. Only
 * Success supplies a value.
 */
sealed class PersonalizationApi<out T> {
    class Success<T>(val value: T, val response: okhttp3.Response) : PersonalizationApi<T>(), Supplier<T> {
        override fun get(): T = value
    }

    class Empty(val response: okhttp3.Response) : PersonalizationApi<Nothing>()

    class HttpError(val exception: HttpException, val response: okhttp3.Response) : PersonalizationApi<Nothing>()

    class Failure(val exception: Throwable) : PersonalizationApi<Nothing>()
}
