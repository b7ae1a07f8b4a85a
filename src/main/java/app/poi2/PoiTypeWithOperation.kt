/*
 * Pairs a POI type with a data change operation. Its string form embeds the type's localized name.
 */
package app.poi2

import com.zendanex.msgproxyserver.entity.DataChangeOperation

data class PoiTypeWithOperation(val dataChangeOperation: DataChangeOperation, val poiType: PoiType) {
    override fun toString(): String {
        return "PoiTypeWithOperation(dataChangeOperation=$dataChangeOperation, poiType=$poiType)"
    }
}
