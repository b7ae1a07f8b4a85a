/*
 * Gson-mapped subcategory linked to its category by parentId, with English and Arabic names and
 * descriptions, image and map icon URLs, an order and a priority. As a data class, it gets equals,
 * hashCode and copy over all ten fields.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CymeMexSubCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("parentCategoryId") val parentId: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("nameEn") val nameEn: String,
    @SerializedName("nameAr") val nameAr: String,
    @SerializedName("imageUrl") val image: String,
    @SerializedName("mapIconUrl") val mapIcon: String,
    @SerializedName("descriptionEn") val descriptionEn: String,
    @SerializedName("descriptionAr") val descriptionAr: String,
    @SerializedName("priority") val priority: Int
)
