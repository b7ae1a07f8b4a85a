/*
 * Loads the full record for one summary. It sends the summary's id, the current language code and
 * the position from LocationHolder to fetchDraleLia, then combines the summary with mapped extra
 * info, the nearest metro station and parkings. With no known position it returns null, and a
 * non-success status throws ServerException carrying the status code.
 */
package selnotia

import app.network.api.RetrofitServiceHolder
import com.google.gson.Gson
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.worldcup.data.EntityMappers
import com.zendanex.msgcommons.exceptions.ServerException
import app.callbacks2.ErrorBody
import dralelia.DraleLia
import dralelia.DraleLiaSummary
import app.location.LocationHolder

class DraleLiaRepository {

    val serviceHolder = RetrofitServiceHolder(DraleLiaApi::class.java)

    fun loadDetails(summary: DraleLiaSummary): DraleLia? {
        // Returns before any network call when no location is held.
        val location = LocationHolder.location ?: return null

        val api = serviceHolder.getService()
        val call = api.fetchDraleLia(
                NavigationUtils.getArabicOrEnglishCode(),
                summary.info.id,
                location.latitude,
                location.longitude,
                false
        )

        // Synchronous: it blocks the caller, and an IOException from a network failure propagates
        // out of loadDetails.
        val response = call.execute()
        if (response.isSuccessful) {
            // Throws NullPointerException if the body is null on success.
            val entity = response.body()!!

            // If the mapped parking collection is null, the parking list stays null rather than
            // empty.
            return DraleLia(
                    summary,
                    EntityMappers.nearPoiMapper.mapNullable(entity.additionalInfo),
                    EntityMappers.nearPoiMapper.mapNullable(entity.nearestMetroStation),
                    EntityMappers.nearPoiMapper.mapAllNullable(entity.availableParkings)?.toList()
            )

        } else {
            val statusCode = response.code()

            try {
                val body = response.errorBody()!!.string()
                val error = Gson().fromJson(body, ErrorBody::class.java)
            } catch (ex: Exception) {
            }

            throw ServerException(statusCode)
        }
    }
}
