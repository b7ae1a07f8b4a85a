package com.example.bottommenu.stadiummenus.viewmodels

/**
 * The parking kinds a stadium recommends; parkingName is the label shown on its segment.
 */
enum class ParkingRecommendedType(val parkingName: String) {
    Spectators("Spectators"),
    Media("Media"),
    Hospitality("Hospitality")
}
