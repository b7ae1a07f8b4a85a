package androidauto2

import app.androidauto.model.AndroidAutoDestination
import com.zendanex.msgcommons.entity.Destination
import ui.LocationMapper

/**
 * Turns the phone's destinations into the car's list rows: id, name in the current language,
 * point and the distance measured when the destinations were loaded. A destination with no
 * distance (-1, as the search's bookmarks have) gets 0, as PermissionUtils.toSearchPoints clamps it:
 * the car's Distance takes no negative value.
 */
fun List<Destination>.toSearchPoints(): MutableList<AndroidAutoDestination> =
    map {
        AndroidAutoDestination(
            it.destinationId,
            it.localizedName,
            null,
            LocationMapper.toPoint(it.location),
            it.distanceToTargetMeters.toDouble().coerceAtLeast(0.0),
        )
    }.toMutableList()
