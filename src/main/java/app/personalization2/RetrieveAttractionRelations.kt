/*
 * Loads an attraction's relations descriptor from the server on every call and posts LOADING, then
 * SUCCESS or ERROR, to the given LiveData. A successful body is converted by the relations mapper
 * and then passed through PersonalizationModel.buildSelection, whose result is what SUCCESS
 * carries. Non-2xx statuses become SERVER_HTTP_ERROR with the status code, and any other exception
 * becomes GENERAL_ERROR.
 */
package app.personalization2

import app.callbacks2.ErrorBody
import app.personalization.FullAttractionRelationsDescriptor
import app.personalization.mapping.PersonalizationMappers
import app.util.AppUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zendanex.itraffic.personalization.data.AttractionRelationsDescriptorEntity
import com.zendanex.msgcommons.exceptions.ServerException
import com.zendanex.msgcommons.viewmodel.ResourceErrorCode
import com.zendanex.msgcommons.viewmodel.Status
import com.zendanex.msgcommons.viewmodel.Resource
import com.zendanex.msgcommons.viewmodel.ResourceError

/**
 * Retrieves the relations descriptor of an attraction from the backend API
 * and maps it through the model.
 * Updates LiveData with LOADING, SUCCESS, or ERROR states.
 */
internal suspend fun retrieveAttractionRelationsDescriptor(
    model: PersonalizationModel,
    attractionId: Int,
    liveData: MutableLiveData<Resource<FullAttractionRelationsDescriptor>>
) {
    try {
        // LOADING is posted before the request, and there is no local lookup, so observers see it
        // on every call.
        PersonalizationModel.postToLiveData(liveData, Resource(Status.LOADING, null, null))

        val response = model.api.getService()
            .getRelationsDescriptor(
                PersonalizationModel.getLanguageParam(),
                AppUtils.getDeviceId("TM"),
                attractionId
            )
            .execute()

        if (response.isSuccessful()) {
            // The !! turns an empty successful body into a NullPointerException, which the generic
            // catch reports as GENERAL_ERROR.
            val entity: AttractionRelationsDescriptorEntity = response.body()!!
            val appRelations = PersonalizationMappers.attractionRelationsMapper.convert(entity)

            // Only the output of buildSelection reaches observers; the plain converted relations
            // are never posted.
            val fullAppRelations = PersonalizationModel.buildSelection(appRelations)
            PersonalizationModel.postToLiveData(liveData, Resource(Status.SUCCESS, fullAppRelations, null))
        } else {
            val statusCode = response.raw().code
            try {
                val errorResponseStr = response.errorBody()?.string()
                val errorBody = Gson().fromJson(errorResponseStr, ErrorBody::class.java)
            } catch (ex: Exception) {
                // Ignore parsing errors
            }
            // Carries the raw HTTP status into the error posted below, so a 500 response yields
            // SERVER_HTTP_ERROR with httpStatusCode 500.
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
