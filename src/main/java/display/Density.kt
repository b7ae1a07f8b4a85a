package display

/** The display density (pixels per dp), worked out once by the first image scaled and kept. */
var density: Float? = null
