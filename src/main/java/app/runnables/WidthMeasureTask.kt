/*
 * Measures the renderer's current menu width, or 0 if it is missing, stores it in the shared
 * IntRef and applies it as the map's right padding.
 */
package app.runnables

import kotlin.jvm.internal.Ref

class WidthMeasureTask(
    val padding: Ref.IntRef,
    val owner: EventsMapFragment,
) : Runnable {
    override fun run() {
        val currentMenu = (if (owner.mapRenderer != null) {
            val menuHolderEntity = owner.mapRenderer?.menuHolder?.currentMenu
            menuHolderEntity
        } else null
                )
        padding.element = (currentMenu?.measuredWidth) ?: 0
        val mapFragment = owner.mapFragment
        mapFragment?.setRightPadding(padding.element)
    }
}
