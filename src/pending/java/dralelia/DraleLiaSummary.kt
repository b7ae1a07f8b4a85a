package dralelia

import destination.DestinationInfo
import app.poi.PoiSummaryInfo
import app.stadium.model.MapPin

data class DraleLiaSummary(
    val info: DraleLiaInfo,
    val mapPins: List<MapPin>?
) : DestinationInfo, PoiSummaryInfo {
    /**
     * id and phoneNumber come from info, so both interfaces see its values.
     */
    override val id: Int
        get() = info.id

    override val phoneNumber: String?
        get() = info.phoneNumber
}
