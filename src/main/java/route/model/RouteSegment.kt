package route.model

import com.zendanex.msgcommons.entity.GeoPoint

/** One micro-level segment (mls) of a route: its id, length (m), travel time (s) and points. */
class RouteSegment(val id: Int, val length: Int, val travelTime: Int, val points: List<GeoPoint>?)
