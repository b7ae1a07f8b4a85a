package stadium

import android.content.Context
import app.stadium.menu.AttractionList
import app.persistence.DescriptorStore
import app.stadium.menu.StadiumsDataSourceAvailableEvent
import app.stadium.menu.StadiumsDataSourceUpdatedEvent
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.worldcup.data.StadiumSummaryModelEntity
import org.greenrobot.eventbus.EventBus

/**
 * The stadium summaries of the last sync: held in memory and, as one AttractionList, in the
 * default SharedPreferences, which answer after a restart until the next sync.
 */
object StadiumSummaries {

    val attractionStore by lazy { StadiumListStore(ConsumerItrafficApp.getContext()) }

    @Volatile
    private var summaries: List<StadiumSummaryModelEntity>? = null

    fun register(list: List<StadiumSummaryModelEntity>) {
        summaries = list
        EventBus.getDefault().post(StadiumsDataSourceUpdatedEvent())
        EventBus.getDefault().postSticky(StadiumsDataSourceAvailableEvent())
    }

    fun getSummaries(): List<StadiumSummaryModelEntity>? = summaries ?: attractionStore.get()?.attractions

    class StadiumListStore(context: Context) : DescriptorStore<AttractionList>(context, AttractionList::class.java) {
        override fun getKey() = "stadium_summaries"

        fun register(list: AttractionList) = set(list)
    }
}
