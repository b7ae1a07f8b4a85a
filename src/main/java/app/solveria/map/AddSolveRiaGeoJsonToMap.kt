/*
 * Turns metro stations into a GeoJSON feature collection and attaches it to the current map style
 * under a fixed source id. Features are built on the caller's dispatcher, while the style change
 * switches to the main thread.
 */
package app.solveria.map

import solveria.SolveRiaDataSource
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.zendanex.itraffic.solveria.entities.MetroStation
import com.zendanex.itraffic.solveria.ui.SolveRiaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds one GeoJSON feature per distinct station and adds them as a source to the map style
 * on the main thread.
 */
suspend fun addSolveRiaGeoJsonToMap(
    metroStationRepository: SolveRiaDataSource,
    stations: MutableList<MetroStation>,
    solveRiaActivity: SolveRiaActivity
) {
    // toSet collapses equal stations, so each distinct station gives one point feature, placed
    // longitude first as fromLngLat expects.
    val metroStationFeatures: MutableList<Feature> = stations.toSet().mapTo(mutableListOf()) {
        Feature.fromGeometry(
            Point.fromLngLat(it.longitude, it.latitude)
        ).also { station ->
            station.addNumberProperty("poiId", it.poiId)
            station.addStringProperty("name", it.name)
            station.addStringProperty("lineName", it.lineName)
            station.addStringProperty("line", it.line)
            station.addNumberProperty("zoomLevel", it.zoomLevel)
            station.addBooleanProperty("main", it.main)
            station.addStringProperty("stationName", it.stationName)
            station.addStringProperty("displayType", it.displayType)
        }
    }
    val featureCollection  = FeatureCollection.fromFeatures(metroStationFeatures)
    withContext(Dispatchers.Main){
        val geoJsonSource = GeoJsonSource.Builder("metro_stations_source_name")
                .featureCollection(featureCollection).build()
        // If the fragment, its map or the style is missing, the source is not added and nothing
        // reports it.
        solveRiaActivity.getMapFragment()?.mapboxMap?.getStyle()?.let {
            it.addSource(geoJsonSource)
        }
    }
}
