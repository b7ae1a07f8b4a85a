package di

import com.zendanex.itraffic.reportpoi.data.ReportableNewPoi

/** A new POI to send to the report service. */
class AddPoiRequest(val reportable: ReportableNewPoi)
