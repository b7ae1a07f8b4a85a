package category

import app.map.MapFragment
import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourMapFragment

/**
 * Runs after the 24/7 map's place menu was dismissed in landscape (kind 1): the menu no longer
 * covers the map's side, so the map padding returns to zero, as PoiRunnable does in portrait.
 */
class Category(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        val fragment = target as TwentyFourMapFragment
        MapFragment.applyPadding(fragment.getMapFragment(), 0, 0, 0, 0)
    }
}
