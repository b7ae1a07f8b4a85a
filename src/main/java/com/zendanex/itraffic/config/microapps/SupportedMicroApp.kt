/*
 * Lists the recognised micro app kinds, each paired with the type string that config entries use
 * to select it.
 */
package com.zendanex.itraffic.config.microapps

import androidx.annotation.Keep

@Keep
enum class SupportedMicroApp(val type: String) {
    /**
     * Matching uses this string, not the constant name.
     */
    ADDRESS("NATIONAL_ADDRESS"),
    ADD_YOUR_BUSINESS("ADD_BUSINESS"),
    EVENTS("EVENTS"),
    PARKING("PARKING"),
    PLACES("PLACES"),
    SPECIAL_POI("SPECIAL_POI"),
    CYCLING("CYCLING"),
    METRO("METRO"),
    TWENTY_FOUR_SEVEN("TWENTY_FOUR_SEVEN"),
    CHARGING_STATIONS("CHARGING_STATIONS"),
    ASHGHAL("ASHGHAL"),
    STADIUMS("STADIUMS"),
    ATTRACTIONS_CATEGORY("ATTRACTIONS_CATEGORY"),
    /**
     * Fallback for any unmatched type string.
     */
    UNKNOWN("unknown");

    companion object
}
