/*
 * Resolves one attraction by ID into a Resource posted on the given LiveData, preferring the local
 * repository and falling back to a blocking server request. A local hit posts SUCCESS directly
 * with no LOADING step, while a miss posts LOADING and then SUCCESS or ERROR. HTTP failures become
 * SERVER_HTTP_ERROR carrying the status code, and any other exception, including network and
 * mapping failures, becomes GENERAL_ERROR.
 */
package app.personalization2

import app.callbacks2.ErrorBody
import app.personalization.Attraction
import app.personalization.mapping.PersonalizationMappers
import app.util.AppUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zendanex.itraffic.personalization.data.AttractionEntity
import com.zendanex.msgcommons.exceptions.ServerException
import com.zendanex.msgcommons.viewmodel.ResourceErrorCode
import com.zendanex.msgcommons.viewmodel.Status
import com.zendanex.msgcommons.viewmodel.Resource
import com.zendanex.msgcommons.viewmodel.ResourceError

/**
 * Obtains an attraction by ID.
 * First checks the local repository. If not found locally, fetches it from the server.
 * Updates LiveData with LOADING, SUCCESS (with attraction), or ERROR states.
 */
internal suspend fun retrieveAttractionById(
    model: PersonalizationModel,
    attractionId: Int,
    liveData: MutableLiveData<Resource<Attraction>>
) {
    // 1. Check local storage first
    val localAttraction = AttractionRepository.getAttraction(attractionId)
    // A local hit returns early, so cached attractions cause no LOADING state and no network call.
    if (localAttraction != null) {
        PersonalizationModel.postToLiveData(liveData, Resource(Status.SUCCESS, localAttraction, null))
        return
    }

    try {
        // 2. Not found locally, start GET request from server
        PersonalizationModel.postToLiveData(liveData, Resource(Status.LOADING, null, null))
        // execute() is Retrofit's synchronous call, so this suspend function blocks its current
        // thread until the response or an I/O exception arrives.
        val response = model.api.getService()
            .getAttractionById(
                PersonalizationModel.getLanguageParam(),
                AppUtils.getDeviceId("TM"),
                attractionId
            )
            .execute()

        if (response.isSuccessful()) {
            val entity: AttractionEntity? = response.body()
            // If the mapper returns null, this non-null cast throws, and the generic catch reports
            // GENERAL_ERROR instead of SUCCESS.
            val attraction = PersonalizationMappers.attractionMapper.mapNullable(entity) as Attraction
            PersonalizationModel.postToLiveData(liveData, Resource(Status.SUCCESS, attraction, null))
        } else {
            val statusCode = response.raw().code
            try {
                val errorResponseStr = response.errorBody()?.string()
                val errorBody = Gson().fromJson(errorResponseStr, ErrorBody::class.java)
            } catch (ex: Exception) {
                // Ignore parsing errors
            }
            // Any non-2xx status ends here, so a 404 response, for example, is reported below as
            // SERVER_HTTP_ERROR with httpStatusCode 404.
            throw ServerException(statusCode)
        }
    } catch (e: ServerException) {
        PersonalizationModel.postToLiveData(
            liveData,
            Resource(
                Status.ERROR,
                null,
                ResourceError(ResourceErrorCode.SERVER_HTTP_ERROR, httpStatusCode = e.statusCode)
            )
        )
    } catch (e: Exception) {
        // Catches everything else, such as I/O failures; this clause must stay after the
        // ServerException clause, since catch clauses are tried in order.
        PersonalizationModel.postToLiveData(
            liveData,
            Resource(
                Status.ERROR,
                null,
                ResourceError(ResourceErrorCode.GENERAL_ERROR)
            )
        )
    }
}
