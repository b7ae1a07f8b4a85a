/*
 * Builds an exponential zoom interpolation from 1 at zoom 10 to 10 at zoom 18, with stops in
 * ascending order; zoom 14 gives about 2.48.
 */
package app.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression.InterpolatorBuilder

internal object ThinLineZoomInterpolation : (InterpolatorBuilder) -> Unit {

    override fun invoke(builder: InterpolatorBuilder) {
        builder.exponential(ThinLineExponentialBase)
        builder.zoom()
        builder.stop(ThinLineStopAtZoom10)
        builder.stop(ThinLineStopAtZoom18)
    }
}
