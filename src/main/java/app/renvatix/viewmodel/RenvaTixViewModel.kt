/*
 * Holds the address-part inputs of a form as LiveData, runs a blocking address search off the main
 * thread and publishes the outcome as a Resource in searchResult. search first validates house,
 * block and floor, then sets LOADING and launches a coroutine in viewModelScope whose result is
 * assigned back on the main thread. Each attempt that reaches the request is reported to
 * AnalyticsTracker with a success flag, and failures are mapped by exception type to
 * ResourceErrorCode values.
 */
package app.renvatix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.util.AddressUtils
import app.analytics.AnalyticsTracker
import app.request.SearchRequestOperation
import com.zendanex.itraffic.renvatix.entity.SavedRenvaTix
import com.zendanex.msgcommons.exceptions.ConnectionErrorException
import com.zendanex.msgcommons.exceptions.NoNetworkAvailableException
import com.zendanex.msgcommons.exceptions.ParsingException
import com.zendanex.msgcommons.exceptions.ServerException
import com.zendanex.msgcommons.exceptions.ServerReportedException
import com.zendanex.msgcommons.viewmodel.ResourceErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locate.LocateAddressResult
import locate.RenvaTix
import com.zendanex.msgcommons.viewmodel.Resource
import com.zendanex.msgcommons.viewmodel.ResourceError

class RenvaTixViewModel : ViewModel() {
    
    private val repository = AddressUtils(0)
    
    /**
     * Start as empty strings so bound inputs begin blank; search treats null and blank the same
     * way.
     */
    val houseNumber = MutableLiveData("")
    val blockNumber = MutableLiveData("")
    val floorNumber = MutableLiveData("")
    val apartmentNumber = MutableLiveData("")
    
    val searchResult = MutableLiveData<Resource<RenvaTix>>()
    
    val savedAddress = MutableLiveData<SavedRenvaTix?>()
    
    fun search() {
        // Inputs are snapshotted before the coroutine starts, so edits made while a search runs do
        // not affect it.
        val house = houseNumber.value
        val block = blockNumber.value
        val floor = floorNumber.value
        // Apartment is optional and not checked; a null, empty or whitespace-only house, block or
        // floor stops here with MISSING_DATA and sends no request.
        if (house.isNullOrBlank() || block.isNullOrBlank() || floor.isNullOrBlank()) {
            searchResult.value =
                Resource(com.zendanex.msgcommons.viewmodel.Status.ERROR, null, error = ResourceError(ResourceErrorCode.MISSING_DATA))
            return
        }
        searchResult.value = Resource(com.zendanex.msgcommons.viewmodel.Status.LOADING, null, null)
        // Non-numeric text passes the blank check and becomes 0, e.g. "12a" gives house 0, so the
        // request goes out with zero instead of failing.
        val houseNo = house.toIntOrNull() ?: 0
        val blockNo = block.toIntOrNull() ?: 0
        val floorNo = floor.toIntOrNull() ?: 0
        // Apartment stays null when empty or non-numeric and is then passed as null to both the
        // request and analytics.
        var apartment: Int? = apartmentNumber.value?.toIntOrNull()
        viewModelScope.launch {
            // executeBlocking blocks its thread, so it runs on Dispatchers.Default; withContext
            // hands the Resource back to the viewModelScope coroutine on the main dispatcher.
            val result: Resource<RenvaTix> = withContext(Dispatchers.Default) {
                try {
                    // Arguments go in floor, block, house, apartment order; if another result type
                    // comes back, the cast throws and the generic error branch handles it.
                    val res = (SearchRequestOperation(
                        floorNo.toString(),
                        blockNo.toString(),
                        houseNo.toString(),
                        apartment?.toString()
                    ).executeBlocking() as LocateAddressResult)
                    
                    // Success is tracked only after the cast succeeds, so a wrong result type is
                    // recorded as a failure.
                    AnalyticsTracker.trackQarsSearch(
                        floorNo,
                        blockNo,
                        houseNo,
                        apartment,
                        true
                    )
                    // The result carries the parsed numbers, not the raw text, plus the GPS
                    // location from the response.
                    Resource(
                        com.zendanex.msgcommons.viewmodel.Status.SUCCESS, RenvaTix(
                            floorNo,
                            blockNo,
                            houseNo,
                            apartment,
                            res.addressGpsLocation
                        ), null
                    )
                } catch (e: Exception) {
                    // Every exception, including a failed cast, is tracked with false before being
                    // mapped.
                    AnalyticsTracker.trackQarsSearch(
                        floorNo,
                        blockNo,
                        houseNo,
                        apartment,
                        false
                    )
                    // The first matching branch wins; ServerException keeps its status code,
                    // ServerReportedException keeps its message, and anything unmatched becomes
                    // GENERAL_ERROR.
                    Resource(
                        com.zendanex.msgcommons.viewmodel.Status.ERROR, null, error =
                            when (e) {
                                is ConnectionErrorException,
                                is NoNetworkAvailableException -> ResourceError(ResourceErrorCode.NO_CONNECTION)
                                is ServerException -> ResourceError(
                                    ResourceErrorCode.SERVER_HTTP_ERROR, httpStatusCode = e.statusCode
                                )
                                is ServerReportedException -> ResourceError(
                                    ResourceErrorCode.SERVER_REPORTED_ERROR, message = e.message
                                )
                                is ParsingException -> ResourceError(ResourceErrorCode.SERVER_DATA_ERROR)
                                else -> ResourceError(ResourceErrorCode.GENERAL_ERROR)
                            }
                    )
                }
            }
            // Plain value assignment works because this line runs on the main thread after
            // withContext returns.
            searchResult.value = result
        }
    }
}
