/*
 * Data holder for a nullable list of geofences, compared by value as a data class.
 */
package app.parking

import app.stadium.model.Geofence

data class ParkingGeoFence(val geoFences: List<Geofence>?)
