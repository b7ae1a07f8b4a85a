/*
 * Middle wrapper: invoke composes PoiDetailsLambda for the model inside ContentSurface.
 */
package app.poi.ui

import androidx.compose.runtime.Composable
import poimodel.PoiDetailsModel

class PoiDetailsWithTheme(private val poi: PoiDetailsModel) {

    @Composable
    operator fun invoke() {
        ContentSurface(content = { PoiDetailsLambda(poi = poi)() })
    }
}
