package destination

/**
 * Anything that can be shown or looked up as a destination: it carries a numeric id.
 */
interface DestinationInfo {
    val id: Int
}
