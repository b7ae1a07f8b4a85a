/*
 * The two travel modes, car and public transportation, which Gson reads from matching JSON
 * strings.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TransportationMode {
    @SerializedName("CAR")
    CAR,

    @SerializedName("PUBLIC_TRANSPORTATION")
    PUBLIC_TRANSPORTATION
}
