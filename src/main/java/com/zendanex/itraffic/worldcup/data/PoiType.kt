/*
 * Splits points of interest into parking and everything else; the empty companion allows companion
 * extensions.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep

@Keep
enum class PoiType {
    PARKING,OTHER;
    companion object

}
