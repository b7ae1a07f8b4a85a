package com.zendanex.itraffic.homeworkaddress.entity

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Enum serialization stores constant names, so renaming a constant breaks values serialized
 * earlier.
 */
@Keep
enum class AddressSourceType : Serializable {
    CURRENT_LOCATION,   // Your Location
    MAP_PICKER,         // Choose on Map
    NATIONAL_ADDRESS,   // National Address (QARS)
    SEARCH,             // Search result

    RECENT_SEARCHES,
    BOOKMARKS
}
