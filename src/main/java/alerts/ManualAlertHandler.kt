/*
 * Plays two roles, chosen by the constructor. As a Play services RemoteCall, it forwards a
 * LocationSettingsRequest to the location service and completes a task with the response. Built
 * with no arguments, it refreshes the manual-alert tag instead. updateManualAlertGeofences checks
 * whether the held location is younger than the configured age. If it is, the method asks the
 * geofence API for the containers at that location and stores the returned tag; otherwise it
 * resets the tag saved under the manual-alerts preference key. payload holds whatever the chosen
 * constructor supplied, and each role casts it back to its own type.
 */
package alerts

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import android.content.SharedPreferences
import android.location.Location
import api.GeofenceApi
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.callbacks2.ErrorBody
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.internal.location.zzaa
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.internal.location.zzv
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.gson.Gson
import com.zendanex.itraffic.entity.ManualAlertGeofencesContainer
import com.zendanex.itraffic.tags.Tagged
import com.zendanex.msgcommons.exceptions.ServerException
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.config2.ConfigRepository
import app.location.LocationHolder
import app.logging.AppLogger
import app.network.api.RetrofitServiceHolder
import androidx.preference.PreferenceManager
import app.settings.TagManager
import com.google.android.gms.tasks.TaskCompletionSource

class ManualAlertHandler : RemoteCall<zzdz, TaskCompletionSource<LocationSettingsResponse>> {

    // the tag manager, or the location settings request when used as a location settings call
    val payload: Any?

    constructor(locationSettingsRequest: LocationSettingsRequest?) {
        // The parameter is nullable here, but accept rejects a null request through
        // Preconditions.checkArgument, which throws IllegalArgumentException.
        payload = locationSettingsRequest
    }

    constructor() {
        // updateManualAlertGeofences casts payload to TagManager, so only an instance built with
        // this constructor can run it.
        payload = TagManager()
    }

    /**
     * Play services calls this with the connected client. It hands the request and a callback to
     * the service; the callback completes completionSource later.
     */
    override fun accept(client: zzdz, completionSource: TaskCompletionSource<LocationSettingsResponse>) {
        val taskCompletionSource = completionSource
        val locationClient = client
        val locationSettingsRequest = payload as LocationSettingsRequest?
        Preconditions.checkArgument(locationSettingsRequest != null, "locationSettingsRequest can't be null")
        (locationClient.getService() as zzv).zzD(locationSettingsRequest, object : zzaa() {
            override fun zzb(result: LocationSettingsResult) {
                // The response wraps the whole result, and the result's status decides how the
                // task completes.
                TaskUtil.setResultOrApiException(result.status, LocationSettingsResponse(result), taskCompletionSource)
            }
        }, null)
    }

    /**
     * Returns true when the tag was reset or the server update succeeded. Returns false when the
     * location was fresh but no server update happened.
     */
    fun updateManualAlertGeofences(): Boolean {
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "ManualAlertHandler updateManualAlertGeoFences() called")
        // A null location skips the freshness check and goes straight to the tag reset below.
        val location = LocationHolder.location
        val tagManager = payload as TagManager
        var updateManualAlertAlertLocation = false
        if (location != null) {
            val currentTimeMillis = System.currentTimeMillis()
            val locationCreationTimeMillis = location.getTime()
            val configManualGeofenceExpiredLocationAgeMinutes =
                    (ConfigRepository.instance.get() as ConfigEntity?)?.manualGeofenceExpiredLocationAgeMinutes
                    ?: 24*60
            AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "ManualAlertHandler isLocationFresh " +
                    "$currentTimeMillis - $locationCreationTimeMillis ? <= " +
                    configManualGeofenceExpiredLocationAgeMinutes.toString()
            )
            // Worked example: with no config the limit is 24*60 = 1440 minutes, or 86,400,000 ms.
            // A fix 23 hours old is fresh, while one 25 hours old is not.
            val isLocationFresh = (System.currentTimeMillis() - location.getTime() <=
                    ((ConfigRepository.instance.get() as ConfigEntity?)?.manualGeofenceExpiredLocationAgeMinutes
                    ?: 24*60) * 60 * 1000)

            if (isLocationFresh) {
                AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "ManualAlertHandler Location is fresh we will call the server")
                val currentLocation = LocationHolder.location
                if (currentLocation != null) {
                    updateManualAlertAlertLocation = updateTagFromGeofenceAPI(currentLocation, tagManager)
                }
                // Returns here even when the server call fails. The tag reset below runs only for
                // a null or too-old location.
                return updateManualAlertAlertLocation
            }
        }
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "ManualAlertHandler Location is old we will reset the tags")
        val gson = Gson()
        // The saved container is JSON under this preference key. If the key is absent, or the tag
        // name is null or empty, nothing is reset.
        val routes: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context)
        val savedContainer = routes.getString("SUBSCRIBED_GEOFENCES_FOR_MANUAL_ALERTS", null)
        val geometryContainer: ManualAlertGeofencesContainer? = if (savedContainer != null) gson.fromJson(savedContainer, ManualAlertGeofencesContainer::class.java) else null
        val manualAlertTagId = geometryContainer?.tagName
        if (!manualAlertTagId.isNullOrEmpty()) {
            // The reset keeps the previously saved tag name but pairs it with null as the Tagged's
            // second argument.
            tagManager.updateTag("SUBSCRIBED_GEOFENCES_FOR_MANUAL_ALERTS_TAGS_STORE_KEY", Tagged(manualAlertTagId, null))
        } else {
            AppLogger.log(false, "tags", "tagsLog", "resetTag called with empty tagId and will be ignored")
        }
        // Returns true even when the reset was skipped because the tag name was empty.
        return true
    }

    /**
     * Any exception from building the service, the call or the tag update is caught and logged.
     * The method then returns false instead of throwing.
     */
    private fun updateTagFromGeofenceAPI(location: Location, tagManager: TagManager): Boolean {
        var wasUpdated = false
        try {
            AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "ManualAlertHandler callServerAndUpdateTag for location " + location.latitude + "," + location.longitude)
            val serviceHolder = RetrofitServiceHolder<GeofenceApi>()
            serviceHolder.serviceClass = GeofenceApi::class.java
            // Retrofit's execute() runs the request synchronously on the calling thread, so this
            // method must not run on the main thread.
            val response = (serviceHolder.getService() as GeofenceApi)
                .getManualAlertGeofences(location.latitude, location.longitude)
                .execute()
            // A non-2xx response becomes a ServerException carrying the HTTP code. The outer catch
            // turns it into a false return.
            if (!response.raw().isSuccessful) {
                val code = response.raw().code
                try {
                    val errorBody = response.errorBody()!!.string()
                    Gson().fromJson(errorBody, ErrorBody::class.java)
                } catch (e: Exception) {
                    // an unreadable error body is ignored
                }
                throw ServerException(code)
            }
            val geofencesContainer = response.body() as ManualAlertGeofencesContainer?
            AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "ManualAlertHandler callServerAndUpdateTag success will call to update Tag with value =" + geofencesContainer?.toTagged())
            // A null body passes null to updateTag and still counts as updated.
            tagManager.updateTag("SUBSCRIBED_GEOFENCES_FOR_MANUAL_ALERTS_TAGS_STORE_KEY", geofencesContainer?.toTagged())
            wasUpdated = true
        } catch (e: Exception) {
            AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "ManualAlertHandler Failed to updated manual alerting tags due to exception " + e.message)
        }
        return wasUpdated
    }
}
