package app.search3

import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.utils.distanceToEntity

class CyclingLocationComparator: Comparator<MidpointCycling> {
    override fun compare(a: MidpointCycling, b: MidpointCycling): Int {
        // Nearest first; compareValues puts a null distance before any known distance.
        return compareValues(
            a.location.distanceToEntity,
            b.location.distanceToEntity
        )
    }
}
