/*
 * Holds one category parsed by Gson, with English and Arabic names, icons, a color, a numbers-only
 * flag and its points of interest. SerializedName fixes the JSON keys and Keep retains the class
 * through shrinking. getName returns one of the two names, chosen by InstructionText for the
 * current locale.
 */
package com.zendanex.itraffic.modules.twentyfouroverseven.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import localization.InstructionText

@Keep
data class TwentyFourCategory(

    @SerializedName("id")
    var id: Int,

    @SerializedName("nameEn")
    var nameEn: String,

    @SerializedName("nameAr")
    var nameAr: String,

    @SerializedName("icon")
    var icon: String,

    @SerializedName("listingIcon")
    var listingIcon: String?,

    @SerializedName("color")
    var color: Int,

    @SerializedName("hasNumbersOnly")
    var hasNumbersOnly: Boolean,

    @SerializedName("pois")
    var pois: List<TwentyFourPoi>

) {
    fun getName(): String {
        return InstructionText.getTextBasedOnCurrentLocale(nameAr, nameEn)
    }
}
