// Stand-in for the Compose API of the dots indicator library (see DotGraphic).
package com.tbuonomo.viewpagerdotsindicator.compose.type

import com.tbuonomo.viewpagerdotsindicator.compose.model.DotGraphic

/** Dots drawn with dotsGraphic; the selected page's dot drawn with selectorDotGraphic. */
class SpringIndicatorType(val dotsGraphic: DotGraphic, val selectorDotGraphic: DotGraphic)
