package selnotia

import android.content.Context
import app.persistence.DescriptorStore
import com.zendanex.itraffic.dralelia.data.DraleLiaSummaryEntity

/** Keeps the special-POI summaries as JSON in the default preferences. */
class DraleLiaSummaryStore(context: Context, entityClass: Class<DraleLiaSummaryEntity>) :
    DescriptorStore<DraleLiaSummaryEntity>(context, entityClass) {

    override fun getKey(): String = "DraleLiaSummaryStore.key"
}
