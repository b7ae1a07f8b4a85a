/*
 * Builds a zoom-driven interpolation with stops zoom 8 to 0, 18 to 0.73 and 20 to 0.73, so the
 * output stays flat above zoom 18.
 */
package app.navigation.preview

import com.mapbox.maps.extension.style.expressions.generated.Expression.InterpolatorBuilder

object LineWidthExpression : (InterpolatorBuilder) -> Unit {
    override fun invoke(builder: InterpolatorBuilder) {
        builder.exponential(ExponentialBase)
        builder.zoom()
        builder.stop(ZoomStopEightToZero)
        builder.stop(ZoomStopEighteen)
        builder.stop(ZoomStopTwenty)
    }
}
