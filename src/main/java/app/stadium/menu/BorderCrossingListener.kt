package app.stadium.menu

import com.zendanex.itraffic.worldcup.model.BorderCrossingDirection

/**
 * Told when the user's location crosses a stadium area's border.
 */
interface BorderCrossingListener {
    fun onBorderCrossed(direction: BorderCrossingDirection)
}
