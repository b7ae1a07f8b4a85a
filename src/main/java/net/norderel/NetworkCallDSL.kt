/*
 * CallHandler keeps a Deferred Retrofit call in client, which must be assigned before
 * executeNetworkRequest; that method awaits it with awaitResult on a GlobalScope coroutine and
 * posts a Resource to the LiveData on the main thread.
 */
package net.norderel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

class CallHandler<RESPONSE, DATA> {
    lateinit var client: Deferred<Response<RESPONSE>>

    fun executeNetworkRequest(liveData: MutableLiveData<Resource<Any>>) {
        GlobalScope.launch {
            try {
                val result = client.awaitResult()
                // Results that are not a Supplier post a default Resource(); a Supplier posts
                // Resource(90, its value).
                val response = result as? Supplier<*>
                withContext(Dispatchers.Main) {
                    if (response == null) liveData.value = Resource()
                    else liveData.value = Resource(90, response.get())
                }
            } catch (e: HttpException) {
                withContext(Dispatchers.Main) {
                    val message = "${e.message} | code ${e.response()!!.raw().code}"
                    liveData.value = Resource(e.response()!!.raw().code as Int?, message)
                }
                e.printStackTrace()
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    liveData.value = Resource(0)
                }
                e.printStackTrace()
            }
        }
    }
}
