package crowd.api

import com.zendanex.itraffic.entity.CrowdInformationMlsIdContainer
import com.zendanex.itraffic.entity.CymeMexCategoriesContainer
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.entity.SubmittedCrowdInformation
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The crowd-report service: report categories, the reports on given road segments, votes on a
 * report and new reports.
 */
interface CrowdApi {
    @GET("crowd/categories")
    fun categories(): Call<CymeMexCategoriesContainer>

    @POST("crowd/reports")
    fun reports(@Body mlsIds: CrowdInformationMlsIdContainer?): Call<List<CymeMexReport>>

    /** The answer is 0 for a new vote, 1 for a changed one, anything else for a rejected one. */
    @FormUrlEncoded
    @POST("crowd/vote")
    fun vote(@Field("reportId") reportId: Long, @Field("upvote") upvote: Boolean, @Field("voterId") voterId: String?): Call<Int>

    @POST("crowd/submit")
    fun submit(@Body report: SubmittedCrowdInformation?): Call<CymeMexReport>
}
