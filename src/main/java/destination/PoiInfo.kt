package destination

/**
 * A place that can be called: a destination with a phone number (null when it has none).
 */
interface PoiInfo : DestinationInfo {
    val phoneNumber: String?
}
