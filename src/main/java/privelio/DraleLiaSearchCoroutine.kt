/*
 * Loads details for a DraleLia summary on Dispatchers.IO and publishes the outcome to the view
 * model's live data. Any exception from the repository is turned into an ERROR resource, so
 * nothing is thrown to the caller. The value is set after withContext returns, and LiveData's
 * setValue must run on the main thread, so callers need a main-thread coroutine.
 */
package privelio

import androidx.lifecycle.MutableLiveData
import com.zendanex.msgcommons.viewmodel.ResourceErrorCode
import com.zendanex.msgcommons.viewmodel.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zendanex.msgcommons.viewmodel.Resource
import com.zendanex.msgcommons.viewmodel.ResourceError
import dralelia.DraleLia
import dralelia.DraleLiaSummary

suspend fun DraleLiaViewModel.DraleLiaSearchCoroutine(summary: DraleLiaSummary) {
    val context = Dispatchers.IO
    var result: Resource<DraleLia>? = null
    withContext(context = context) {
        result = DraleLiaFetchCoroutine(summary)
    }
    (live as MutableLiveData<Resource<DraleLia>>).value = result
}

private fun DraleLiaViewModel.DraleLiaFetchCoroutine(summary: DraleLiaSummary): Resource<DraleLia> {
    val tmp: Resource<DraleLia>
    val repository = draleLiaRepository

        return try {
            // Success carries the loaded details and no error; any Exception from loadDetails
            // becomes ERROR with GENERAL_ERROR and null data.
            tmp = Resource(Status.SUCCESS, repository.loadDetails(summary),null)
            tmp
        }catch (e: Exception) {
            val poiId = summary.info.id
           Resource(Status.ERROR,null, ResourceError(ResourceErrorCode.GENERAL_ERROR))
        }

}
