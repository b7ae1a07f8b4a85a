/*
 * Pairs a metro station with a float distance, as Java-Serializable data.
 */
package com.zendanex.itraffic.solveria.entities

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MetroStationContainer(
        val station: MetroStation,
        val distance: Float,
) : Serializable
