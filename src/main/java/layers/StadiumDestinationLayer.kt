package layers

/** The stadiums layer of a map fragment, whose taps open the tapped stadium. */
typealias StadiumDestinationLayer = overlays.StadiumsLayerManager
