package app.cell

import Df.l
import Xg.g_2
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.databinding2.ContentGroupBinding
import com.google.android.gms.measurement.internal.A3_2
import com.google.android.gms.measurement.internal.J0_2
import com.google.android.gms.measurement.internal.c0_2
import com.google.android.gms.measurement.internal.n3_2
import com.google.android.gms.measurement.internal.u3
import com.squareup.picasso.Callback
import java.lang.ref.WeakReference
import retrofit2.HttpException
import zh.v_2

/**
 * Shared callback holder; [target] is the object each member works on.
 */
class Sink2(var target: Any?) : A3_2,
    zh.d_2<Any?>,
    Callback {

    constructor() : this(null)

    override fun onError(e: Exception?) {
        // target must be a WeakReference to the binding here; once the binding is gone, the error
        // is ignored.
        val binding: ContentGroupBinding = (target as WeakReference<*>).get() as ContentGroupBinding? ?: return
        val cellPlaceholderImage = binding.cellPlaceholderImage
        val cellImage = binding.cellImage
        val veil = binding.veil
        val blueVeil = binding.blueVeil

        // Failure shows the placeholder and blue veil; onSuccess sets the opposite four states.
        cellImage.visibility = View.GONE
        cellPlaceholderImage.visibility = View.VISIBLE
        blueVeil.visibility = View.VISIBLE
        veil.visibility = View.GONE
    }

    /**
     * target must be the g_2 continuation here; the failure is wrapped by l.c before it is passed
     * on.
     */
    override fun c(call: zh.b_2<Any?>, t: Throwable) {
        val throwable = l.c(t)
        (target as g_2<Any?>).s(throwable)
    }

    /**
     * A non-successful status is delivered as a wrapped HttpException instead of the body.
     */
    override fun d(call: zh.b_2<Any?>, response: v_2<Any?>) {
        val successful = response.a.isSuccessful
        val continuation = target as g_2<Any?>
        if (successful) {
            continuation.s(response.b)
        } else {
            val exception = HttpException(response)
            val throwable = l.c(exception)
            continuation.s(throwable)
        }
    }

    /**
     * Sorts target in place, then maps each item; e.g. 5 rects with i = 3 give 3 results. A
     * negative i makes subList throw.
     */
    fun takeSorted(i: Int, c: PointMapper): List<Any?> {
        val location = ArrayList<Any?>()
        val rectangles = target as MutableList<IndexedRect>

        java.util.Collections.sort(rectangles)

        for (item in rectangles) {
            location.add(c.map(item.rect, item.index))
        }
        return location.subList(0, Math.min(i, location.size))
    }

    fun mapBounds(c: PointMapper): Sink2 {
        val mapped = ArrayList<IndexedRect>()
        val rectangles = target as List<IndexedRect>
        for (item in rectangles) {


            // Inverted bounds, left/top at MAX and right/bottom at -MAX, ready to take the extent
            // of the mapped corners.
            val deltaRect =
                RectF(
                    Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE,
                    -Float.MAX_VALUE
                )
            val point = PointF()
            val source = item.rect
            // All four corners are mapped in turn. Each returned point is reused as the next
            // input, so expandRect must read it before set overwrites it.
            point.set(source.left, source.top)
            val res = c.mapPoint(point)
            IndexedRect.expandRect(deltaRect, res)
            res.set(source.right, source.top)
            val res2 = c.mapPoint(res)
            IndexedRect.expandRect(deltaRect, res2)
            res2.set(source.right, source.bottom)
            val res3 = c.mapPoint(res2)
            IndexedRect.expandRect(deltaRect, res3)
            res3.set(source.left, source.bottom)
            val res4 = c.mapPoint(res3)
            IndexedRect.expandRect(deltaRect, res4)
            mapped.add(IndexedRect(deltaRect, item.index))
        }
        return Sink2(mapped)
    }

    /**
     * True only when the app id is empty and the logger's s(3) check passes.
     */
    fun shouldLogMissingAppId(): Boolean {
        val measurement = target as J0_2
        if (TextUtils.isEmpty(measurement.b)) {
            val logger = measurement.i

            J0_2.g(logger)
            if (logger.s(3)) {
                return true
            }
        }
        return false
    }

    override fun onSuccess() {
        // get() runs per line, so if the binding is collected midway the remaining views stay
        // unchanged.
        val reference = target as WeakReference<*>
        (reference.get() as ContentGroupBinding?)?.cellImage?.visibility = View.VISIBLE
        (reference.get() as ContentGroupBinding?)?.cellPlaceholderImage?.visibility = View.GONE
        (reference.get() as ContentGroupBinding?)?.blueVeil?.visibility = View.GONE
        (reference.get() as ContentGroupBinding?)?.veil?.visibility = View.VISIBLE
    }

    /**
     * With no app id the event is only logged, when a measurement exists, and then dropped;
     * otherwise it is queued through host.k().t.
     */
    override fun a(appId: String?, name: String?, params: Bundle?) {
        val isEmpty = TextUtils.isEmpty(appId)
        val host = (target as n3_2)
        if (isEmpty) {
            val measurement: J0_2? = host.l
            if (measurement != null) {
                val logger: c0_2 = measurement.i
                J0_2.g(logger)
                logger.g.b(
                    name,"AppId not known when logging event"
                )
                return
            }
        } else {
            host.k().t(u3(this, appId, name, params))
        }
    }
}
