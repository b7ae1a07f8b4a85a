package route.model

import com.zendanex.msgcommons.entity.GeoPoint

/** One micro-level segment (mls) of a route: its id, length (m), travel time (s) and points. */
class RouteSegment(val id: Int, val length: Int, val travelTime: Int, val points: List<GeoPoint>?) {
    /** The same segment when id, length and time match: the navigation's segment-change event carries no points. */
    override fun equals(other: Any?) = other is RouteSegment && id == other.id && length == other.length && travelTime == other.travelTime

    override fun hashCode() = (id * 31 + length) * 31 + travelTime
}
