package app.navigation3

import analytics2.AnalyticsListener
import android.os.Bundle
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.StarRating
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import kotlin.jvm.internal.Intrinsics
import playerutil.Assertions
import playerutil.ListenerSet

class BundleCreatorAdapter : Bundleable.Creator<Bundleable>, ListenerSet.Event<Any> {

    override fun invoke(obj: Any) {
        obj as AnalyticsListener
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Only bundles whose Rating.a entry is 2 are accepted. Anything else fails the assertion.
        Assertions.b(bundle.getInt(Rating.a, -1) == 2)
        // Falls back to 5 when the key is missing.
        val contentType = bundle.getInt(StarRating.e, 5)
        val maxContentLength = bundle.getFloat(StarRating.f, -1f)
        // A missing float also reads as -1, so -1 selects the one-argument constructor.
        return if (maxContentLength == -1f) {
            StarRating(contentType)
        } else StarRating(contentType, maxContentLength)
    }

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
            // Throws if expression is null, naming storageKey, before the layer is touched.
            Intrinsics.checkNotNullParameter(expression, storageKey)
            symbolLayer.setProperty(PropertyValue(storageName, data))
        }
    }
}
