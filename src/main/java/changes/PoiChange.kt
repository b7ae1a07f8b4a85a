package changes

import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.msgproxyserver.entity.DataChangeOperation

/** One POI change from the server: the operation and the POI it applies to. */
class PoiChange(val operation: DataChangeOperation, val poi: Poi)
