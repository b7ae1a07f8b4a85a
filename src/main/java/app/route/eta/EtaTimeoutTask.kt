/*
 * Timeout action for EtaRequester: cancels a call that is not already cancelled and reports null
 * under its name.
 */
package app.route.eta

import com.zendanex.msgnavigationservices.eta.DestinationEtaOutput
import retrofit2.Call

class EtaTimeoutTask(val call: Call<DestinationEtaOutput>, val callback: (String,DestinationEtaOutput?) -> Unit, val name:String):Runnable 
{
    override fun run() {
        if (!call.isCanceled) {
            call.cancel()
            callback(name,null)
        }
    }
}
