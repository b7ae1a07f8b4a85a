/*
 * Lists three parking categories, kept from shrinking so their names stay intact.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep

@Keep
enum class ParkingType {
    SPECTATOR,

    HOSPITALITY,

    MEDIA;

    companion object
}
