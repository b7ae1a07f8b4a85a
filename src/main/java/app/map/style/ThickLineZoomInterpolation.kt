/*
 * Builds an exponential zoom interpolation from 2.0 at zoom 10 to 4.0 at zoom 18, with stops in
 * ascending order; zoom 14 gives about 2.33.
 */
package app.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression.InterpolatorBuilder

internal object ThickLineZoomInterpolation : (InterpolatorBuilder) -> Unit {

    override fun invoke(builder: InterpolatorBuilder) {
        builder.exponential(ThickLineExponentialBase)
        builder.zoom()
        builder.stop(ThickLineStopAtZoom10)
        builder.stop(ThickLineStopAtZoom18)
    }
}
