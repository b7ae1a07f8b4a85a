/*
 * Sends one ETA request to the traffic API. createCall builds a TrafficApi service and runs the
 * POST synchronously, and convertResult copies the reply's fields into an EtaResult change set.
 */
package app.navigation.eta

import app.network.api.RetrofitServiceHolder
import com.zendanex.msgnavigationservices.entity.EtaInput
import com.zendanex.msgnavigationservices.entity.EtaOutput
import java.io.IOException
import model.ChangeSet
import retrofit2.Response

class EtaRequest(val entaInput: EtaInput) : BaseResponse<EtaOutput>() {

    /**
     * execute() blocks the calling thread. A network failure throws IOException, but a non-success
     * HTTP status still returns a Response.
     */
    @Throws(IOException::class)
    override fun createCall(): Response<EtaOutput> {
        val serviceHolder = RetrofitServiceHolder<TrafficApi>()
        serviceHolder.serviceClass = TrafficApi::class.java
        val etaApi = serviceHolder.getService() as TrafficApi
        return etaApi.postEta(entaInput).execute()
    }

    override fun convertResult(response: Any?): ChangeSet {
        val eta = response as EtaOutput
        return EtaResult(
            eta.etaList,
            eta.betterRouteAvailable,
            eta.betterRouteDifferenceMins,
            eta.mainMessage,
            eta.subMessage,
            eta.suggestionType,
            eta.suggestionTypeExtraParams
        )
    }
}
