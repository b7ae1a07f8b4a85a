package app.evcharging

import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus

/**
 * The EV charging stations last fetched from the backend, read by the stations map layer and the
 * offline search.
 */
object EvChargingRepository {

    @JvmField
    val stationListData = MutableLiveData<EvChargingStationList>()

    private var loaded = false

    /**
     * Publishes the stations; the first time the sticky available event is posted, later the
     * updated event.
     */
    @Synchronized
    fun setStations(stationList: EvChargingStationList) {
        stationListData.postValue(stationList)
        if (loaded) {
            EventBus.getDefault().post(EvChargingStationsDataSourceUpdatedEvent())
        } else {
            loaded = true
            EventBus.getDefault().postSticky(EvChargingStationsDataSourceAvailableEvent())
        }
    }
}

/** Posted sticky when the EV charging stations are first available. */
class EvChargingStationsDataSourceAvailableEvent

/** Posted each later time the EV charging stations are replaced. */
class EvChargingStationsDataSourceUpdatedEvent
