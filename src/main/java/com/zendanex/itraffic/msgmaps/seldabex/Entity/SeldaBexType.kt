/*
 * Categories, each holding a string equal to its constant name; the empty companion allows
 * extension functions on the companion.
 */
package com.zendanex.itraffic.msgmaps.seldabex.Entity

enum class SeldaBexType(val type: String) {
    SPEED("SPEED"),
    SEATBELT_MOBILE("SEATBELT_MOBILE"),
    SEATBELT_MOBILE_SPEED("SEATBELT_MOBILE_SPEED");

    companion object
}
