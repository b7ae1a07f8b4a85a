package di

import androidx.lifecycle.LiveData
import app.network.api.RetrofitServiceHolder
import com.zendanex.itraffic.reportpoi.data.ReportableRemoval
import kotlinx.coroutines.Deferred
import net.norderel.RequestDispatcher
import net.norderel.Resource
import retrofit2.Response

/** The app's backend services, against the app's server. */
object Services {
    /** Built on each use, so it follows the server setting as it is then (reports are rare). */
    val reportService: ReportService
        get() = RetrofitServiceHolder(ReportService::class.java).getService()

    val requestDispatcher: RequestDispatcher
        get() = RequestDispatcher

    /** Report requests whose results come back as LiveData or as the raw deferred response. */
    val service: ReportRequests
        get() = ReportRequests

    object ReportRequests {
        fun send(request: AddPoiRequest): LiveData<Resource<Any>> =
            RequestDispatcher.dispatch { reportService.addPoi(request.reportable) }

        fun reportRemoval(reportable: ReportableRemoval): Deferred<Response<Any>> =
            reportService.reportRemoval(reportable)
    }
}
