/*
 * Retrofit declaration of the ETA endpoint: a POST with the language in the path and the start and
 * end points as the body.
 */
package app.route.eta

import com.zendanex.msgnavigationservices.eta.DestinationEtaInput
import com.zendanex.msgnavigationservices.eta.DestinationEtaOutput
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface EtaService {
    @POST("navigation/{lang}/android/eta")
    fun getEta(@Path("lang") lang:String, @Body etaInput: DestinationEtaInput):Call<DestinationEtaOutput>
}
