/*
 * Supplies MarkerLayerBuilder with the parking pins of all stadium summaries and re-renders when
 * stadium data becomes available or changes. getFeatures rebuilds the list from StadiumSummaries
 * on each call.
 */
package app.map.layers3

import androidx.fragment.app.FragmentManager
import app.map.symbol.MarkerLayerBuilder
import stadium.StadiumSummaries
import com.zendanex.itraffic.worldcup.data.EntityMappers
import app.stadium.menu.StadiumsDataSourceAvailableEvent
import app.stadium.menu.StadiumsDataSourceUpdatedEvent
import app.stadium.model.MapPin
import com.zendanex.itraffic.worldcup.data.Type
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StadiumParkingPercentLayer(fragmentManager: FragmentManager, containerId: String) :
    MarkerLayerBuilder(fragmentManager, containerId) {

    override fun getLayerName() = "STADIUM_PARKING_PERCENT_LAYER_ID"

    override fun getLabelPrefix() = "STADIUM-PARKING-PERCENT-IMG-"

    override fun getFeatures(): Collection<MapPin> {
        val type = Type.PARKING
        // If mapAllNullable returns null, the layer gets no pins.
        val stadiums = EntityMappers.stadiumSummaryMapper.mapAllNullable(StadiumSummaries.getSummaries()) ?: return emptyList()
        return stadiums.flatMap { stadium ->
            stadium.mapPins?.filter {
                it.type == type
            } ?: emptyList()
        }
    }

    /**
     * Sticky, so stadium data posted before registration still triggers a first render.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onStadiumsDataSourceAvailableEvent(StadiumsDataSourceAvailableEvent: StadiumsDataSourceAvailableEvent) =
        render()


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStadiumsDataSourceUpdatedEvent(stadiumsDataSourceUpdatedEvent: StadiumsDataSourceUpdatedEvent) =
        render()

}
