/*
 * Saves home and work addresses through two service objects and checks that new HomeAddressStore
 * and WorkAddressStore instances read back the latest address of each type. The test registers
 * itself on the default EventBus so its two handlers record data-source events in order of
 * arrival. The finally block clears sticky events and unregisters the test, even when an assertion
 * fails.
 */
package app.addresses

import com.zendanex.itraffic.homeworkaddress.entity.AddressSourceType
import com.zendanex.itraffic.homeworkaddress.entity.AddressType
import com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress
import com.zendanex.msgcommons.entity.GeoPoint
import homework.HomeAddressDataSourceAvailableEvent
import homework.HomeAddressDataSourceUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 32: home and work addresses are saved and read back, each under its own key. */
@RunWith(RobolectricTestRunner::class)
class HomeWorkAddressStoreTest {
    private val seen = ArrayList<String>()

    @Subscribe
    fun onAvailable(e: HomeAddressDataSourceAvailableEvent) { seen.add("available") }

    @Subscribe
    fun onUpdated(e: HomeAddressDataSourceUpdatedEvent) { seen.add("updated") }

    private fun address(type: AddressType, name: String) =
        SavedHomeWorkAddress(type, name, GeoPoint(25.3, 51.5), null, AddressSourceType.MAP_PICKER)

    @Test
    fun homeAndWorkAreKeptApart() {
        EventBus.getDefault().register(this)
        try {
            // Nothing has been saved at this point, so a new home store returns null.
            assertNull(HomeAddressStore().get())
            DefaultServices.DEFAULT.save(address(AddressType.HOME, "Home"))
            DefaultServices.DEFAULT.save(address(AddressType.HOME, "New home"))
            AlternateServices.ALTERNATE.save(address(AddressType.WORK, "Office"))

            // A fresh store reads what was saved.
            assertEquals("New home", HomeAddressStore().get()!!.name)
            assertEquals("Office", WorkAddressStore().get()!!.name)
            // Three saves yield only two recorded events, available first and then updated.
            assertEquals(listOf("available", "updated"), seen)
        } finally {
            // Sticky events are cleared so they are not handed to subscribers that register later.
            EventBus.getDefault().removeAllStickyEvents()
            EventBus.getDefault().unregister(this)
        }
    }
}
