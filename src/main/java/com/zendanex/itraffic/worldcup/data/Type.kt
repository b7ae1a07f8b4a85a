/*
 * Place categories such as parking, restaurant or mosque; OTHER covers the rest.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep

@Keep
enum class Type {
    PARKING,
    RESTAURANT,
    FANZONE,
    MOSQUE,
    TAXI,
    BUS,
    OTHER;

    companion object
}
