/*
 * Pairs a category, read from the JSON key "interest", with its attraction ids, which may be null.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonalizedCategoryWithAttractionsEntity(
    @SerializedName("interest")
    val interest: PersonalizedCategoryEntity,
    @SerializedName("attractions")
    val attractions: List<Int>?
)
