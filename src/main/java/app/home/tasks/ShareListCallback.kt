package app.home.tasks

import app.util.AppUtils
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.itraffic.promotions.entities.Promotion
import com.zendanex.msgcommons.entity.Destination

class ShareListCallback(private val fragment: HomeFragment, private val destination: Destination, private val promotion: Promotion) : (Any?) -> Unit
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?)
    {
        // Promotions are posted to the UI thread only while the fragment is active, and nothing
        // runs when the fragment has no activity.
        val promotions = result as List<Promotion>?
        if (AppUtils.isFragmentActive(fragment))
        {
            fragment.activity?.runOnUiThread(PromotionShareTask(promotions, fragment, destination, promotion))
        }
    }
}
