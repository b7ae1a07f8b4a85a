/*
 * Turns a MapStyleConfigAttributeEntity into a MapStyleConfigAttribute by copying both names;
 * input of any other type throws ClassCastException at the cast.
 */
package app.mapstyle

import app.mapping.EntityMapper
import com.zendanex.itraffic.msgmaps.map.style.MapStyleConfigAttributeEntity

class MapStyleConfigAttributeMapper : EntityMapper<Any, Any>() {
    override fun convert(entity: Any): Any {
        val e = entity as MapStyleConfigAttributeEntity
        return MapStyleConfigAttribute(
            originalAttributeName = e.originalAttributeName,
            currentAttributeName = e.currentAttributeName
        )
    }
}
