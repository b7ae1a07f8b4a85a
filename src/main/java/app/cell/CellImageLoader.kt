/*
 * Serves two roles depending on what target holds. As Picasso's callback, target must be a
 * WeakReference to a ContentGroupBinding, and onSuccess and onError swap visibility between the
 * image and the placeholder, and between the two veils. As a rectangle helper, target must be a
 * list of IndexedRect. In that role mapBounds returns a new loader holding the bounds of each
 * rectangle's mapped corners, and takeSorted sorts the list and maps at most i entries. A method
 * called on the other kind of target fails on its cast.
 */
package app.cell

import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import app.databinding2.ContentGroupBinding
import com.squareup.picasso.Callback
import java.lang.ref.WeakReference

/**
 * Picasso's callback for an attraction cell's image: [target] is a WeakReference to the cell's
 * binding, whose image or placeholder it shows. Also maps and sorts indexed rectangles when
 * [target] holds them.
 */
class CellImageLoader(var target: Any?) : Callback {

    /**
     * Leaves target null, so target has to be assigned before any method runs.
     */
    constructor() : this(null)

    override fun onError(e: Exception?) {
        // Nothing changes if the binding has already been collected.
        val binding: ContentGroupBinding = (target as WeakReference<*>).get() as ContentGroupBinding? ?: return
        val cellPlaceholderImage = binding.cellPlaceholderImage
        val cellImage = binding.cellImage
        val veil = binding.veil
        val blueVeil = binding.blueVeil

        cellImage.visibility = View.GONE
        cellPlaceholderImage.visibility = View.VISIBLE
        blueVeil.visibility = View.VISIBLE
        veil.visibility = View.GONE
    }

    /**
     * Sorts the caller's list in place, then returns a subList view of the first min(i, size)
     * mapped results, e.g. three of five rectangles for i = 3; a negative i throws.
     */
    fun takeSorted(i: Int, c: PointMapper<*>): List<Any?> {
        val location = ArrayList<Any?>()
        val rectangles = target as MutableList<IndexedRect>

        java.util.Collections.sort(rectangles)

        for (item in rectangles) {
            location.add(c.map(item.rect, item.index))
        }
        return location.subList(0, Math.min(i, location.size))
    }

    fun mapBounds(c: PointMapper<*>): CellImageLoader {
        val mapped = ArrayList<IndexedRect>()
        val rectangles = target as List<IndexedRect>
        for (item in rectangles) {


            // Inverted starting bounds, widened by expandRect with each mapped corner.
            val deltaRect =
                RectF(
                    Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE,
                    -Float.MAX_VALUE
                )
            val point = PointF()
            val source = item.rect
            point.set(source.left, source.top)
            // Corners go clockwise from top-left; each returned PointF is reset to the next corner
            // and passed back to mapPoint.
            val res = c.mapPoint(point)
            IndexedRect.expandRect(deltaRect, res)
            res.set(source.right, source.top)
            val mappedTopRight = c.mapPoint(res)
            IndexedRect.expandRect(deltaRect, mappedTopRight)
            mappedTopRight.set(source.right, source.bottom)
            val mappedBottomRight = c.mapPoint(mappedTopRight)
            IndexedRect.expandRect(deltaRect, mappedBottomRight)
            mappedBottomRight.set(source.left, source.bottom)
            val mappedBottomLeft = c.mapPoint(mappedBottomRight)
            IndexedRect.expandRect(deltaRect, mappedBottomLeft)
            mapped.add(IndexedRect(deltaRect, item.index))
        }
        return CellImageLoader(mapped)
    }

    /**
     * Each line rereads the reference, so if the binding is collected meanwhile, the remaining
     * updates are skipped.
     */
    override fun onSuccess() {
        val reference = target as WeakReference<*>
        (reference.get() as ContentGroupBinding?)?.cellImage?.visibility = View.VISIBLE
        (reference.get() as ContentGroupBinding?)?.cellPlaceholderImage?.visibility = View.GONE
        (reference.get() as ContentGroupBinding?)?.blueVeil?.visibility = View.GONE
        (reference.get() as ContentGroupBinding?)?.veil?.visibility = View.VISIBLE
    }
}
