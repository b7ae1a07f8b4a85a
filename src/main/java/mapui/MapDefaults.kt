package mapui

import com.zendanex.itraffic.constants.LocationConstants
import com.zendanex.msgcommons.entity.LatLng

/** What a map screen shows before any location is known. */
object MapDefaults {
    /** The app's default map centre, as the location pickers use it. */
    val defaultLocation: LatLng
        get() = LocationConstants.defaultLocation
}
