/*
 * Applies one property value to a Mapbox symbol layer behind a non-null check, through a static
 * companion function that Java callers can reach.
 */
package app.navigation3

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import kotlin.jvm.internal.Intrinsics

class BundleCreatorAdapter {

    companion object {
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun setLayerProperty(
            expression: Expression?,
            storageKey: String,
            storageName: String,
            data: Expression,
            symbolLayer: SymbolLayer
        ) {
            // Throws NullPointerException when expression is null, with storageKey as the name
            // given in the message.
            Intrinsics.checkNotNullParameter(expression, storageKey)
            // storageName becomes the property name and data its value, wrapped together in a
            // PropertyValue for the layer.
            symbolLayer.setProperty(PropertyValue(storageName, data))
        }
    }
}
