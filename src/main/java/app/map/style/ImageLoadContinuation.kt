/*
 * Loads every image descriptor's bitmap in parallel off the main thread, then adds the loaded
 * images to the symbol layer's map style on the main thread and rebuilds that layer once.
 * `loadBitmap` converts the optional dp sizes to pixels, fetches the image synchronously through
 * Picasso and can rescale it by display density.
 */
package app.map.style

import android.graphics.Bitmap
import android.util.TypedValue
import com.squareup.picasso.Picasso
import com.zendanex.itraffic.app.ConsumerItrafficApp
import display.density
import app.util.AppUtils.Companion.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadImagesAndDrawMainLayer(
    mapActions: List<SymbolLayerRenderer.ImageInfoHolder>,
    symbolLayer: SymbolLayerRenderer,

    ) {
    // Picasso's synchronous `get()` blocks, so the loading runs on `Dispatchers.Default`.
    withContext(Dispatchers.Default) {
        // Bitmaps load in parallel; images that failed to load are dropped.
        val images =
            mapActions.map {
                async {
                    loadBitmap(it)
                }
            }.map {
                // Awaiting in list order keeps the results in input order even though the loads
                // run concurrently.
                it.await()
            }.filter {
                it.second != null
            }.map {
                Pair(it.first, it.second!!)
            }
        // Style changes happen on Main, and every image is added before the single `rebuildLayer`
        // call.
        withContext(Dispatchers.Main) {
            images.forEach {
                symbolLayer.mapboxMap?.style?.addImage(it.first, it.second)
            }
            symbolLayer.rebuildLayer(false)
        }

    }
}

internal fun loadBitmap(imageInfo: SymbolLayerRenderer.ImageInfoHolder): Pair<String, Bitmap?> {
    var bitmap: Bitmap? = null
    val w = imageInfo.width?.let { w ->
        dpToPx(ConsumerItrafficApp.context, w)
    }
    val h = imageInfo.height?.let { h ->
        dpToPx(ConsumerItrafficApp.context, h)
    }
    try {
        with(Picasso.get().load(imageInfo.imageURL)) {
            // A resize happens only when both width and height are given; one alone is ignored.
            if (w != null && h != null) {
                resize(
                    w.toInt(), h.toInt()
                )
            }
            bitmap = get()
            if (imageInfo.shouldScale == true) {
                val context = ConsumerItrafficApp.context
                // Display density is computed once and cached.
                if (density == null) {
                    density = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
                    )
                }
                // For example, a 100 px wide bitmap at density 2 becomes 50 px wide (100 * 2 / 4).
                bitmap = Bitmap.createScaledBitmap(
                    bitmap!!, (bitmap!!.width * (density!!) / 4f).toInt(), (bitmap!!.height * (density!!) / 4f).toInt(), true
                )
            }
        }
    } catch (ignore: Exception) {
    }
    // Any exception leaves the bitmap null, and the caller then drops it; if only the scaling
    // fails, the unscaled bitmap is returned.
    return Pair(imageInfo.id, bitmap)
}
