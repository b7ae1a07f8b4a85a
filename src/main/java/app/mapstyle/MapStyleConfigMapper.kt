/*
 * Turns a MapStyleConfigEntity into a MapStyleConfig, running its attributes through the attribute
 * mapper and replacing null current layer names with an empty list; input of any other type throws
 * ClassCastException.
 */
package app.mapstyle

import app.mapping.EntityMapper
import com.zendanex.itraffic.msgmaps.map.style.MapStyleConfigEntity

class MapStyleConfigMapper : EntityMapper<Any, Any>() {
    private val attributeMapper = MapStyleConfigAttributeMapper()

    override fun convert(entity: Any): Any {
        val e = entity as MapStyleConfigEntity
        return MapStyleConfig(
            originalLayerName = e.originalLayerName,
            currentLayerNames = e.currentLayerNames ?: emptyList(),
            attributes = attributeMapper.mapAll(e.attributes as Collection<Any>).toList() as List<MapStyleConfigAttribute>
        )
    }
}
