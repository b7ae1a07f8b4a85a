package app.parking.save

import android.content.Context
import app.persistence.DescriptorStore
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.parking.model.SavedParkingEntity
import org.greenrobot.eventbus.EventBus

/**
 * The one parking the user saved, kept in the default shared preferences so it survives a
 * restart; the saved-parking layer redraws on its events.
 */
class SavedParkingDataSource(context: Context) :
    DescriptorStore<SavedParkingEntity>(context, SavedParkingEntity::class.java) {

    init {
        EventBus.getDefault().postSticky(SavedParkingDataSourceAvailableEvent())
    }

    override fun getKey(): String = "saved_parking"

    fun getSavedParking(): SavedParking? = SavedParkingMapper().mapNullable(get())

    /** Replaces any earlier saved parking. */
    fun save(parking: SavedParkingEntity) {
        set(parking)
        EventBus.getDefault().post(SavedParkingDataSourceUpdatedEvent())
    }

    companion object {
        @JvmStatic
        val instance: SavedParkingDataSource by lazy { SavedParkingDataSource(ConsumerItrafficApp.getContext()) }
    }
}

/** Posted sticky once the saved parking can be read. */
class SavedParkingDataSourceAvailableEvent

/** Posted each time a parking is saved. */
class SavedParkingDataSourceUpdatedEvent
