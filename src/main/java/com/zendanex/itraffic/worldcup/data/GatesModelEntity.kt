/*
 * Gson root model of the gates response, holding a nullable list of gate categories.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GatesModelEntity(
    @SerializedName("categories")
    val categories: List<GateCategoryEntity>?
)
