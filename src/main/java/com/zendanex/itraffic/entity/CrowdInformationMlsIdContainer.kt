/*
 * Gson wrapper for the "mlsIds" integer list, which is null when the key is absent.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CrowdInformationMlsIdContainer(@SerializedName("mlsIds") val mlsIds: List<Int>?)
