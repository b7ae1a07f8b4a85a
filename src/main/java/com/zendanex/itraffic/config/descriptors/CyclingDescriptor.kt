/*
 * Wraps one GeoJSON string; @Keep stops shrinking from renaming the field.
 */
package com.zendanex.itraffic.config.descriptors

import androidx.annotation.Keep

@Keep
data class CyclingDescriptor(val geoJson: String)
