/*
 * Pairs a gate number with its map coordinate; either may be null.
 */
package app.stadium.model

data class Gate(
    val number: Int?,
    val location: Coordinate?
)
