/*
 * Gson-mapped, Serializable lane entry holding an arrow file name, a direction and a highlight
 * flag.
 */
package com.zendanex.msgnavigationservices.lanes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class LaneDisplayInformation(
    @SerializedName("arrowFileName")
    val arrowFileName: String,
    @SerializedName("direction")
    val direction: String,
    @SerializedName("highlighted")
    val highlighted: Boolean
): Serializable {
    /**
     * Prints just the arrow file name wrapped in single spaces.
     */
    override fun toString(): String {
        return " $arrowFileName "
    }
}
