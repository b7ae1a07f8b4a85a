/*
 * Handles taps on an add-POI item in the contribute list: it logs the tap, then starts the add-POI
 * screen and passes the tapped item along as an extra.
 */
package app.contribute.ui

import android.content.Intent
import app.analytics.AnalyticsTracker
import app.contribute.ContributeItemAdapter
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import com.zendanex.itraffic.modules.contribute.addPoi.AddPoiActivity
import com.zendanex.itraffic.modules.contribute.fragments.ContributeFragment

class AddPoiListener(val fragment: ContributeFragment): ContributeItemAdapter.ContributeItemListener{
    override fun onItemClick(item: ContributeSubModuleDescriptor) {
        AnalyticsTracker.instance.trackContributeTap("Add New POI", item)

        // requireActivity and requireContext throw if the fragment is not attached, so taps are
        // expected only while it is shown.
        val activity = fragment.requireActivity()
        val intent = Intent(fragment.requireContext(), AddPoiActivity::class.java)
        // The receiving screen reads the tapped item back under this key.
        intent.putExtra("contribute_submodule_key", item)
        activity.startActivity(intent)
    }
}
