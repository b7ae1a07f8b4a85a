package misc

import app.misc.ParkingDestinationBinder
import com.zendanex.msgcommons.entity.Destination2
import events.ParkingItemHolder

/** Fills a car park row with this destination (its original entity must be a car park). */
fun Destination2.bindParkingDestination(holder: ParkingItemHolder) {
    ParkingDestinationBinder.bindParkingDestination(this, holder)
}
