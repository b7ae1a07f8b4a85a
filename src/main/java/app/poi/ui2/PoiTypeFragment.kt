package app.poi.ui2

/** The places screen's host fragment under the name the places screen casts it to. */
typealias PoiTypeFragment = app.fragments.SearchResultsHostFragment
