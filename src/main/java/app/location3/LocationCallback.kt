package app.location3

/** Receives one location result, or the failure that prevented it. */
interface LocationCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(exception: Exception)
}
