/*
 * Sends a tap on a POI row's secondary button to the adapter listener's onPoiDetailsClick, with
 * the POI captured when the row was bound.
 */
package app.twentyfour

import android.view.View
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi

internal class PoiInfoClickListener(
    private val adapter: PoiAdapter,
    private val poi: TwentyFourPoi,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val poiAdapter = adapter
        val clickedPoi = poi
        poiAdapter.listener.onPoiDetailsClick.invoke(clickedPoi)
    }
}
