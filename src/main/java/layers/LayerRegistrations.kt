package layers

/** The stadiums layer of the attraction details map preview. */
typealias LayerRegistrations = overlays.StadiumsLayerManager
