/*
 * A Retrofit interface that posts each reportable object as the request body to its own path. Each
 * method returns a Deferred, which needs a call adapter that produces Deferred. Because the result
 * is wrapped in Response<Any>, HTTP error codes arrive as a Response, not as an exception, and the
 * caller must check them.
 */
package di

import com.zendanex.itraffic.reportpoi.data.ReportableNewPoi
import com.zendanex.itraffic.reportpoi.data.ReportableNewSeldaBex
import com.zendanex.itraffic.reportpoi.data.ReportablePoiEdit
import com.zendanex.itraffic.reportpoi.data.ReportableRemoval
import com.zendanex.itraffic.reportpoi.data.ReportableSeldaBexEdit
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's report service: POI edits, new POIs, new speed cameras and removal reports.
 * Each call completes with the raw response.
 */
interface ReportService {
    @POST("reports/poi/edit")
    fun editPoi(@Body reportable: ReportablePoiEdit): Deferred<Response<Any>>

    @POST("reports/poi/add")
    fun addPoi(@Body reportable: ReportableNewPoi): Deferred<Response<Any>>

    /**
     * Adding and editing a camera use separate body types and paths, as POI add and edit do. A
     * wrong body type fails to compile.
     */
    @POST("reports/camera/add")
    fun insertSeldaBex(@Body reportable: ReportableNewSeldaBex): Deferred<Response<Any>>

    @POST("reports/camera/edit")
    fun editSeldaBex(@Body reportable: ReportableSeldaBexEdit): Deferred<Response<Any>>

    @POST("reports/poi/removal")
    fun reportRemoval(@Body reportable: ReportableRemoval): Deferred<Response<Any>>
}
