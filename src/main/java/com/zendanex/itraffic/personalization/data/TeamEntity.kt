/*
 * Gson-mapped team record that holds a numeric id and three text forms of the team: acronym, name
 * and short name.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeamEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("acronym") val acronym: String,
    @SerializedName("name") val name: String,
    @SerializedName("shortName") val shortName: String
)
