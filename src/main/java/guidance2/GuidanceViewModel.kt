/*
 * Tracks the distance to a guidance destination and whether GPS accuracy calls for a warning, and
 * exposes both through LiveData. The destination is read from the bundle's "DESTINATION_KEY"
 * entry. Both values are computed once at creation and again on each LocationReceivedEvent
 * delivered on the main thread. Registration on the event bus in init is paired with
 * unregistration in onCleared.
 */
package guidance2

import android.location.Location
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config2.ConfigRepository
import app.util.AppUtils
import com.zendanex.itraffic.guidance.viewmodel.GuidanceNotificationType
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.location.events.LocationReceivedEvent
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import app.location.LocationHolder

public class GuidanceViewModel(bundle: Bundle?) : ViewModel() {
    public val notificationType: MutableLiveData<GuidanceNotificationType> = MutableLiveData(GuidanceNotificationType.NONE)
    /**
     * Straight-line distance in meters, truncated to Int, so 152.7 becomes 152. It stays unset
     * while there is no destination or no location in LocationHolder.
     */
    public val distanceToDestination: MutableLiveData<Int?> = MutableLiveData()
    public val destination: LatLng? = bundle?.getSerializable("DESTINATION_KEY") as LatLng?

    init {
        AppUtils.registerBus(this)

        destination?.let { target ->
            LocationHolder.location?.let { currentLocation ->
                distanceToDestination.value = target.toLocation().distanceTo(currentLocation).toInt()
            }
        }

        updateGpsWarning(LocationHolder.location)
    }

    override fun onCleared() {
        AppUtils.unregisterBus(this)
    }

    /**
     * A missing location, or one without accuracy, counts as too inaccurate. Otherwise accuracy is
     * compared strictly against the configured threshold, or 20 when the config is absent:
     * accuracy 25 with threshold 20 gives GPS_WARNING, while accuracy 20 gives NONE.
     */
    public fun updateGpsWarning(location: Location?) {
        val isGpsAccuracyTooLow: Boolean =
            if (location != null && location.hasAccuracy()) {
                val accuracyThreshold: Int = (ConfigRepository.instance.get() as ConfigEntity?)?.guidanceAccuracyWarningThreshold ?: 20
                location.accuracy > accuracyThreshold
            } else {
                true
            }


        notificationType.value = if (isGpsAccuracyTooLow) {
            GuidanceNotificationType.GPS_WARNING
        } else {
            GuidanceNotificationType.NONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onLocationReceivedEvent(locationEvent: LocationReceivedEvent) {
        // Distance is taken from LocationHolder.location, while the warning below uses the
        // location carried by the event.
        destination?.let { target ->
            LocationHolder.location?.let { currentLocation ->
                distanceToDestination.value = target.toLocation().distanceTo(currentLocation).toInt()
            }
        }

        updateGpsWarning(locationEvent.location)
    }
}
