package destination

/**
 * Anything that can be a destination or a stored item: it carries an id.
 */
interface DestinationInfo {
    val id: Int
}
