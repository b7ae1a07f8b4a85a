package app.share

/**
 * A national address read from a shared search text: zone, street and building numbers.
 */
data class ParsedAddress(val zone: Int, val street: Int, val house: Int)
