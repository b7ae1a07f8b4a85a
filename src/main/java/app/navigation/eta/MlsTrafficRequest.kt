/*
 * Follows the same flow as the ETA request, but for traffic data. createCall posts the
 * MlsTrafficInput synchronously, and convertResult moves trafficMlsList from the reply into a
 * TrafficResponse.
 */
package app.navigation.eta

import app.network.api.RetrofitServiceHolder
import com.zendanex.msgnavigationservices.entity.MlsTrafficInput
import com.zendanex.msgnavigationservices.entity.MlsTrafficOutput
import java.io.IOException
import model.ChangeSet
import retrofit2.Response

class MlsTrafficRequest(val mlsTrafficInput: MlsTrafficInput) : BaseResponse<MlsTrafficOutput>() {

    @Throws(IOException::class)
    override fun createCall(): Response<MlsTrafficOutput> {
        val serviceHolder = RetrofitServiceHolder<TrafficApi>()
        serviceHolder.serviceClass = TrafficApi::class.java
        val trafficApi = serviceHolder.getService() as TrafficApi
        return trafficApi.postMlsTraffic(mlsTrafficInput).execute()
    }

    /**
     * The cast throws if response is null or is not an MlsTrafficOutput. The list is assigned
     * after the object is built, not passed to the constructor.
     */
    override fun convertResult(response: Any?): ChangeSet {
        val mlsTrafficOutput = response as MlsTrafficOutput
        val mlsTrafficList = mlsTrafficOutput.trafficMlsList
        val trafficResponse = TrafficResponse(0)
        trafficResponse.trafficList = mlsTrafficList
        return trafficResponse
    }
}
