/*
 * Pairs a GeoJSON route slice with lane display data; Java serialization also needs both values to
 * be serializable.
 */
package app.lanes.ui

import com.mapbox.geojson.LineString
import com.zendanex.msgnavigationservices.lanes.LanesDisplayInformationContainer
import java.io.Serializable

data class ProcessedLanesContainer(
    val routeSlice: LineString, val lanesDisplayInformationContainer: LanesDisplayInformationContainer
) : Serializable
