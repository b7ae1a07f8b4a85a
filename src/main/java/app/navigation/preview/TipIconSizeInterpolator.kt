package app.navigation.preview

import com.mapbox.maps.extension.style.expressions.generated.Expression

// Icon size interpolation for the arrow tip symbol.
object TipIconSizeInterpolator : (Expression.InterpolatorBuilder) -> Unit {

    override fun invoke(it: Expression.InterpolatorBuilder) {
        // Size changes at a constant rate between zoom stops.
        it.linear()
        it.zoom()
    }
}
