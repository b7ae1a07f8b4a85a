package com.zendanex.itraffic.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This descriptor contains configuration settings
 * related to the submission of different contributions.
 */

@Keep
class ContributeDescriptor(
    // The supported events in Contribution
    @SerializedName("events") val events: List<ContributeSubModuleDescriptor>,
    // The supported place types in Contribution
    @SerializedName("poiTypes") val poiTypes: List<ContributeSubModuleDescriptor>,
    // The supported map error types in Contribution
    @SerializedName("mapErrors") val mapErrors: List<ContributeSubModuleDescriptor>
)
