/*
 * Outermost wrapper: invoke places PoiDetailsWithTheme, built from the same model, inside
 * ParkingSurface's content.
 */
package app.poi.ui

import androidx.compose.runtime.Composable
import poimodel.PoiDetailsModel
import app.stadium.ui.ParkingSurface

class PoiDetailsWithScaffold(private val poi: PoiDetailsModel) {

    @Composable
    operator fun invoke() {
        ParkingSurface(content = { PoiDetailsWithTheme(poi = poi)() })
    }
}
