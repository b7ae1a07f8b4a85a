package misc

import app.misc.ParkingDestinationBinder
import com.zendanex.msgcommons.entity.Destination
import events.ParkingItemHolder

/** Fills a car park row with this destination (its original entity must be a car park). */
fun Destination.bindParkingDestination(holder: ParkingItemHolder) {
    ParkingDestinationBinder.bindParkingDestination(this, holder)
}
