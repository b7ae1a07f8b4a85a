/*
 * Finds the size a view offers an image. resolve returns at once when both sides can be measured;
 * otherwise it suspends until a pre-draw pass first yields both. measuredSize builds each side
 * through dimension and returns null while either side is still unknown. The pre-draw listener and
 * the cancellation handler both detach through removeListener, so the listener is removed whether
 * the size arrives or the caller cancels.
 */
package app.size

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Measures [view]: its laid-out width and height (less padding when [subtractPadding]), waiting for
 * the next layout pass while a side is not known yet.
 */
interface RealViewSizeResolver<T : View> : SizeResolver {
    val view: T

    val subtractPadding: Boolean

    override suspend fun resolve(): Size {
        measuredSize()?.let { return it }
        return suspendCancellableCoroutine { continuation ->
            val observer = view.viewTreeObserver
            val listener = object : ViewTreeObserver.OnPreDrawListener {
                // Keeps the continuation from being resumed more than once.
                private var resumed = false

                override fun onPreDraw(): Boolean {
                    val size = measuredSize()
                    if (size != null) {
                        removeListener(observer, this)
                        if (!resumed) {
                            resumed = true
                            continuation.resume(size)
                        }
                    }
                    // Returning true lets the current draw go ahead.
                    return true
                }
            }
            observer.addOnPreDrawListener(listener)
            continuation.invokeOnCancellation { removeListener(observer, listener) }
        }
    }

    private fun measuredSize(): Size? {
        val padding = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        val verticalPadding = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        // A view without layout params is read as -1, which is not WRAP_CONTENT, so that side
        // falls through to the laid-out size.
        val width = dimension(view.layoutParams?.width ?: -1, view.width, padding) ?: return null
        val height = dimension(view.layoutParams?.height ?: -1, view.height, verticalPadding) ?: return null
        return Size(width, height)
    }

    private fun dimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
        // WRAP_CONTENT lets the image keep its own extent on that side.
        if (paramSize == android.view.ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Original
        // For example, a params width of 200 with 16 px padding on each side gives Pixels(168);
        // MATCH_PARENT (-1) stays negative after padding, so a laid-out width of 300 gives
        // Pixels(268).
        val fromParams = paramSize - paddingSize
        if (fromParams > 0) return Dimension.Pixels(fromParams)
        val fromView = viewSize - paddingSize
        if (fromView > 0) return Dimension.Pixels(fromView)
        return null
    }

    private fun removeListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
        // An observer that is no longer alive can't be used, so the listener is removed through
        // the view's current observer.
        if (observer.isAlive) observer.removeOnPreDrawListener(listener) else view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}
