/*
 * Has the same six fields as Update, but no Gson names and no Parcelable support.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep

@Keep
class UpdateEntity(
        val id: Int,
        val title: String?,
        val text: String?,
        val thumbUrl: String?,
        val imageUrl: String?,
        val date: String?
)
