/*
 * Pairs each metro line label with a color resource.
 */
package com.zendanex.itraffic.solveria.entities

import androidx.annotation.ColorRes
import com.zendanex.itraffic.R

enum class MetroStationLine(val lineName: String, @ColorRes val colorId: Int) {
    GREEN("GREEN", R.color.metro_green),
    GOLD("GOLD", R.color.metro_yellow),
    RED("RED", R.color.metro_red),
    /**
     * NONE and GRAY both use metro_gray, so the color alone cannot tell them apart.
     */
    NONE("NONE", R.color.metro_gray),
    GRAY("GRAY", R.color.metro_gray);

    companion object
}
