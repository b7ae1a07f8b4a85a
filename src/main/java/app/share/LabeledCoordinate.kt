/*
 * Immutable latitude, longitude and optional label parsed from text, printed as
 * CoordinateWithLabel.
 */
package app.share

data class LabeledCoordinate(
    val latitude: Double,
    val longitude: Double,
    val label: String?
) {
    override fun toString(): String {
        return "CoordinateWithLabel(latitude=$latitude, longitude=$longitude, label=$label)"
    }
}
