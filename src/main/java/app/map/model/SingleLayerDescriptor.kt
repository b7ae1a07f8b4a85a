package app.map.model

import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsLayerNameMatchCondition

/** Whether one map layer (matched by id, or by id prefix for START_WITH) is shown. */
data class SingleLayerDescriptor(
    val layerId: String,
    val isActive: Boolean,
    val matchCondition: MapSettingsLayerNameMatchCondition?,
)
