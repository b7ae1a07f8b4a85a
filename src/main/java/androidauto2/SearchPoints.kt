package androidauto2

import app.androidauto.model.AndroidAutoDestination
import com.zendanex.msgcommons.entity.Destination2
import ui.LocationMapper

/**
 * Turns the phone's destinations into the car's list rows: id, name in the current language,
 * point and the distance measured when the destinations were loaded.
 */
fun List<Destination2>.toSearchPoints(): MutableList<AndroidAutoDestination> =
    map {
        AndroidAutoDestination(
            it.destinationId,
            it.localizedName,
            null,
            LocationMapper.toPoint(it.location),
            it.distanceToTargetMeters.toDouble(),
        )
    }.toMutableList()
