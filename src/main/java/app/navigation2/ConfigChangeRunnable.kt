/*
 * Deferred work run after a configuration change. Only mode 0 does anything: it casts the owner to
 * ConsumerNavigationFragment and queues a PositionRunnable for the preview layer's container on
 * that container's base view.
 */
package app.navigation2

import android.os.Parcelable
import app.notification.PositionRunnable

class ConfigChangeRunnable (
    val owner: Any,
    val newConfig: Parcelable?,
    val mode: Int
) : Runnable {

    override fun run() {
        when(mode){
            0 -> {
                val fragment = owner as ConsumerNavigationFragment
                fragment.previewRouteLayer?.apply {
                    container.baseView.post(
                        PositionRunnable(container)
                    )
                }
            }
            else -> {
            }
        }
    }

}
