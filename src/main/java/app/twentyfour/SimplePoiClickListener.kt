/*
 * Passes a tap on a simple POI row's card to the adapter listener's onPoiClick, with the bound
 * POI.
 */
package app.twentyfour

import android.view.View
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi

internal class SimplePoiClickListener(
    val adapter: SimplePoiAdapter,
    val poi: TwentyFourPoi,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onPoiClick.invoke(poi)
    }
}
