/*
 * Wraps a model so that calling invoke composes PoiDetails for it.
 */
package app.poi.ui

import androidx.compose.runtime.Composable
import poimodel.PoiDetailsModel

class PoiDetailsLambda(private val poi: PoiDetailsModel) {

    @Composable
    operator fun invoke() {
        PoiDetails(model = poi)
    }
}
