/*
 * Sends one ETA request between two points and reports once, tagged with the caller's name, either
 * the output or null on failure, error status or timeout. A 3-second task on the main looper
 * cancels the call if no answer comes first, and both callbacks remove that task.
 */
package app.route.eta

import android.os.Handler
import android.os.Looper
import com.zendanex.msgnavigationservices.entity.GpsPoint
import com.zendanex.msgnavigationservices.eta.DestinationEtaInput
import com.zendanex.msgnavigationservices.eta.DestinationEtaOutput
import app.network.api.RetrofitServiceHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EtaRequester {
    val api = RetrofitServiceHolder(EtaService::class.java)
    fun requestEta(
        name:String,
        start: GpsPoint,
        end: GpsPoint,
        callback: (String,DestinationEtaOutput?) -> Unit
    ) {
        // The language path segment is always "en".
        val call = api.getService().getEta("en",DestinationEtaInput(start,end))
        val timeoutHandler = Handler(Looper.getMainLooper())
        val task = EtaTimeoutTask(call,callback,name)
        timeoutHandler.postDelayed(task,3000)
        call.enqueue(
            object: Callback<DestinationEtaOutput> {
                override fun onFailure(call: Call<DestinationEtaOutput>, t: Throwable) {
                    timeoutHandler.removeCallbacks(task)
                    // After the timeout task cancels the call, the failure arrives with isCanceled
                    // true and is ignored, because the task already reported null.
                    if (!call.isCanceled) {
                        callback(name,null)
                    }
                }

                override fun onResponse(
                    call: Call<DestinationEtaOutput>,
                    response: Response<DestinationEtaOutput>
                ) {
                    timeoutHandler.removeCallbacks(task)
                    // A non-2xx response reports null; a 2xx response passes its body, which may
                    // itself be null.
                    if (response.raw().isSuccessful) {
                        callback(name,response.body())
                    } else {
                        callback(name,null)
                    }

                }
            }
        )
    }
}
