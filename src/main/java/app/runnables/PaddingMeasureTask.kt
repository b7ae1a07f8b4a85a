/*
 * Runnable that picks its job by kind, casting target and payload to the types that job needs.
 * Kind 0 reads the measured height of the renderer's current menu, stores it in the shared IntRef
 * and applies it as the map's bottom padding.
 */
package app.runnables

import com.pushwoosh.DeepLinkActivity
import android.net.Uri
import kotlin.jvm.internal.Ref

class PaddingMeasureTask(
    val target: Any,
    val kind: Int,
    val payload: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val pushPayload = target as Ref.IntRef
                val menuHolder = payload as EventsMapFragment
                run menu@{
                    val currentMenu = (if (menuHolder.mapRenderer != null) {
                        val menuHolderEntity = menuHolder.mapRenderer?.menuHolder?.currentMenu
                        menuHolderEntity
                    } else null
                            )
                    // Falls back to 0 when mapRenderer, its menuHolder or currentMenu is null. The
                    // caller holding the same IntRef sees the value that was applied.
                    pushPayload.element = (currentMenu?.measuredHeight) ?: 0
                    val mapFragment = menuHolder.mapFragment
                    mapFragment?.setBottomPadding(pushPayload.element)
                    return@menu
                }
                return
            }

            else -> {
                val activity = target as DeepLinkActivity
                val deepLink = payload as Uri
                // The served DeepLinkActivity opens the link itself, from the intent it was started with.
            }
        }
    }
}
