package poimodel

/** The special-POI details screens name the section's view model this way. */
typealias PoiDetailsModel = poidetails.PoiDetailsViewModel
