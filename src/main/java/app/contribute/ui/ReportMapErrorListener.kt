/*
 * Handles taps on the report-map-error item in the contribute list: it logs the tap, then starts
 * the map-error screen with the tapped item as an extra under "contribute_submodule_key".
 */
package app.contribute.ui

import android.content.Intent
import app.analytics.AnalyticsTracker
import app.contribute.ContributeItemAdapter
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import com.zendanex.itraffic.modules.contribute.addMapError.AddMapErrorActivity
import com.zendanex.itraffic.modules.contribute.fragments.ContributeFragment

class ReportMapErrorListener(val fragment: ContributeFragment): ContributeItemAdapter.ContributeItemListener {


    override fun onItemClick(item: ContributeSubModuleDescriptor) {
        AnalyticsTracker.instance.trackContributeTap("Report Map Error", item)
        // Throws if the fragment is not attached when tapped.
        val activity = fragment.requireActivity()
        val intent = Intent(fragment.requireContext(), AddMapErrorActivity::class.java)
        intent.putExtra("contribute_submodule_key", item)
        activity.startActivity(intent)
    }
}
