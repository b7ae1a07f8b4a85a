/*
 * Runs one of two deferred actions chosen by selector: 0 invokes owner as a function, while any
 * other value asks the Lottie drawable's callback to redraw it, doing nothing without one.
 */
package app.map.ui

import com.airbnb.lottie.LottieDrawable

class DeferredActionRunnable(private val selector: Int, owner: Any?) : Runnable {
    private val owner: Any?
    override fun run() {
        when (selector) {
            0 -> (owner as Function0<*>).invoke()
            else -> {
                val callback = (owner as LottieDrawable).callback
                if (callback != null) callback.invalidateDrawable(owner)
            }
        }
    }

    init {
        this.owner = owner
    }
}
