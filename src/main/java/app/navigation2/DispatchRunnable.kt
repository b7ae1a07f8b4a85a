/*
 * Runs a numbered action against an owner object. Only mode 0 does any work; modes 1 and above
 * return without effect.
 */
package app.navigation2

import android.content.Intent
import android.view.View
import app.routepreview.PreviewRouteRenderer
import app.notification.FactoryInitializer
import app.navigation3.TaskRunnable
import app.util.AppUtils

class DispatchRunnable(
    val owner: Any,
    val mode: Int,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when(mode){
            // Mode 0 expects a ConsumerNavigationFragment owner and a View payload, as posted from
            // its onViewCreated. The container gets its base view and state holder before a
            // TaskRunnable is queued on that view. Then a PreviewRouteRenderer is created and the
            // layer is registered on the bus, which onDestroy and releasePreviewLayer later undo.
            0 -> {
                val fragment = owner as ConsumerNavigationFragment
                fragment.previewRouteLayer?.apply {
                    val baseView = payload as View
                    val inflater = fragment.layoutInflater
                    val factory = FactoryInitializer(manager = this, inflater = inflater)
                    container.baseView = baseView
                    container.stateHolder = dismissListener
                    baseView.post(TaskRunnable(container, inflater, factory, 1))
                    routeAnimator = PreviewRouteRenderer(baseView.context)
                    AppUtils.registerBus(this)
                }
            }

            1 -> {

            }

            else -> {
            }
        }
    }
}
