/*
 * Two kept-from-renaming options, FLAT and OBJECT, for location parameter format.
 */
package com.zendanex.itraffic.analytics

import androidx.annotation.Keep

@Keep
enum class LocationParamsFormat {
    FLAT,

    OBJECT,
}
