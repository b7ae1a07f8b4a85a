/*
 * Holds a national address as zone, street and building numbers, plus an optional unit.
 */
package com.zendanex.itraffic.homeworkaddress.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class QarsAddressData(
    val zone: Int,
    val street: Int,
    val building: Int,
    val unit: Int? = null
): Serializable
