/*
 * Hosts a DestinationSearchFragment for picking the location of a contribution, passing on an
 * optional starting location from the launching intent, and colours the status bar cyan.
 */
package com.zendanex.itraffic.modules.contribute.activities

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.contribute.ui.DestinationSearchFragment
import app.map.ui.BaseActivity
import com.zendanex.itrafficmon.R
import com.zendanex.msgcommons.entity.LatLng

class ContributeLocationSelectorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_event_location_selector)
        getWindow().statusBarColor = ContextCompat.getColor(this, R.color.cyan)
        // After recreation the fragment manager restores the fragment under fragmentTag. Reusing
        // it and returning early avoids adding a second copy on top.
        val restored = supportFragmentManager.findFragmentByTag(fragmentTag) as DestinationSearchFragment?
        if (restored != null) { contributeLocationSelectorFragment = restored; return }
        // The "location" extra may be absent; the fragment then gets empty arguments.
        val location = intent.getSerializableExtra("location") as LatLng?
        contributeLocationSelectorFragment = DestinationSearchFragment()
        val args = Bundle()
        location?.apply { args.putSerializable("location", this) }
        contributeLocationSelectorFragment.arguments = args

        val fragment = supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, contributeLocationSelectorFragment, fragmentTag)
        fragment.commit()
    }

    private lateinit var contributeLocationSelectorFragment: DestinationSearchFragment
    /**
     * Initialised during construction, so it is already set when onCreate reads it.
     */
    private val fragmentTag = "NewEventLocationSelectorActivity"
}
