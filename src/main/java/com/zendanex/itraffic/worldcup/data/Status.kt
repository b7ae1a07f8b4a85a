/*
 * Three location states: normal, at a parking, or at a gate.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep

@Keep
enum class Status {
    NORMAL,
    AT_PARKING,
    AT_GATE;

    companion object
}
