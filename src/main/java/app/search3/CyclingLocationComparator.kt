/*
 * Orders cycling midpoints by NavigationUtils.distanceToEntity of their locations, nearest first;
 * compareValues ranks a null distance below any value.
 */
package app.search3

import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.utils.NavigationUtils

class CyclingLocationComparator: Comparator<MidpointCycling> {
    override fun compare(a: MidpointCycling, b: MidpointCycling): Int {
        return compareValues(
            NavigationUtils.distanceToEntity(a.location),
            NavigationUtils.distanceToEntity(b.location)
        )
    }
}
