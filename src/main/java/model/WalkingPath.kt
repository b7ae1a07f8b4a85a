package model

import app.stadium.model.Coordinate

/**
 * The walk from a stadium parking to its gate: the end points, the path's points, its length and
 * walking time.
 */
data class WalkingPath(
    val startPoint: Coordinate?,
    val endPoint: Coordinate?,
    val geom: List<Coordinate>?,
    val distanceMeters: Double,
    val etaMins: Double
)
