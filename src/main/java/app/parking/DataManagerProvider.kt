package app.parking

import app.user.model.ContactChange
import app.user.model.DataChange
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import org.greenrobot.eventbus.EventBus
import parking.ParkingDataSourceAvailableEvent
import parking.ParkingDataSourceUpdatedEvent

/** The parkings' current states (free spaces, location) by contact, as last synced. */
class DataManagerProvider {

    @Volatile
    var parkingStates: List<DataChange> = emptyList()
        private set

    /** Applies the server's changes in order: a delete drops the contact, any other replaces it. */
    @Synchronized
    fun applyParkingChanges(changes: List<ContactChange>) {
        val byId = LinkedHashMap<Int, DataChange>()
        parkingStates.forEach { byId[it.contactId] = it }
        for (change in changes) {
            if (change.operation == DataChangeOperation.DELETE) byId.remove(change.contact.contactId)
            else byId[change.contact.contactId] = change.contact
        }
        parkingStates = byId.values.toList()
        // The first sync makes the states readable; every sync after it is an update.
        val bus = EventBus.getDefault()
        if (bus.getStickyEvent(ParkingDataSourceAvailableEvent::class.java) == null) {
            bus.postSticky(ParkingDataSourceAvailableEvent())
        } else {
            bus.post(ParkingDataSourceUpdatedEvent())
        }
    }

    companion object {
        private val instance = DataManagerProvider()

        @JvmStatic
        fun getInstance(): DataManagerProvider = instance
    }
}
