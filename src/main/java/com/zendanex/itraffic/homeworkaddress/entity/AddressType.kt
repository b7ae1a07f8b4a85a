/*
 * Distinguishes a home address from a work address.
 */
package com.zendanex.itraffic.homeworkaddress.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
enum class AddressType : Serializable {
    HOME,
    WORK
}
