package promotiondata

import app.persistence.DescriptorStore
import app.store.AbstractStore
import com.zendanex.itraffic.app.ConsumerItrafficApp
import promotions.PromotionsState

/** Posted (sticky) when promotions are first loaded. */
class PromotionsDataSourceAvailableEvent

/** Posted when newer promotions are saved. */
class PromotionsDataSourceUpdatedEvent

/**
 * The featured promotions, kept between runs.
 */
class PromotionsDataSource private constructor() : AbstractStore<PromotionsState>(
    PromotionsDataSourceAvailableEvent(),
    PromotionsDataSourceUpdatedEvent(),
    object : DescriptorStore<PromotionsState>(ConsumerItrafficApp.getContext(), PromotionsState::class.java) {
        override fun getKey() = "promotions_store_key"
    }
) {
    companion object {
        @JvmField
        val instance = PromotionsDataSource()
    }
}
