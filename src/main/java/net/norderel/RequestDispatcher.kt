package net.norderel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import di.AddPoiRequest
import di.Services
import kotlinx.coroutines.Deferred
import retrofit2.Response

/** Runs a backend call and posts its outcome as a [Resource] on the returned LiveData. */
object RequestDispatcher {
    fun dispatch(call: () -> Deferred<Response<Any>>): LiveData<Resource<Any>> {
        val liveData = MutableLiveData<Resource<Any>>()
        val handler = CallHandler<Any, Any>()
        handler.client = call()
        handler.executeNetworkRequest(liveData)
        return liveData
    }

    /** Runs a request built by the caller, e.g. an edit report; same as dispatch. */
    fun request(call: () -> Deferred<Response<Any>>): LiveData<Resource<Any>> = dispatch(call)

    fun dispatch(request: AddPoiRequest): LiveData<Resource<Any>> = Services.service.send(request)
}
