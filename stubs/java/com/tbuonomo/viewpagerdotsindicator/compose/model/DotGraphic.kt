// Stand-in for the Compose API of the dots indicator library (its 5.x release, which holds it, can't
// be resolved from Maven Central: its POM imports a BOM that only Google's repository serves).
package com.tbuonomo.viewpagerdotsindicator.compose.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** How one dot is drawn: its diameter and colour. */
data class DotGraphic(val size: Dp, val color: Color)
