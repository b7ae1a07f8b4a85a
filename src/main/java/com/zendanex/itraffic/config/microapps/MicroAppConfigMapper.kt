/*
 * Converts MicroAppConfigEntity objects into MicroAppItem values, matching the type string exactly
 * against SupportedMicroApp, so "METRO" yields METRO.
 */
package com.zendanex.itraffic.config.microapps

import app.mapping.EntityMapper
import microapps.MicroAppItem

class MicroAppConfigMapper : EntityMapper<Any?, Any?>() {

    /**
     * The cast throws ClassCastException for any input that is not a MicroAppConfigEntity,
     * including null.
     */
    override fun convert(o: Any?) = toMicroAppItem(o as MicroAppConfigEntity)

    companion object {
        // Unknown types fall back to UNKNOWN, missing params to an empty map
        fun toMicroAppItem(entity: MicroAppConfigEntity) = MicroAppItem(
            entity.id, entity.name,
            SupportedMicroApp.values().firstOrNull { it.type == entity.type }
                ?: SupportedMicroApp.UNKNOWN, entity.iconUrl,
            entity.shouldShowNewIndicator,
            entity.params ?: emptyMap()
        )
    }
}
