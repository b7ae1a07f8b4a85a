/*
 * Hosts one DestinationConfirmFragment in the content container, reusing a restored instance after
 * recreation instead of adding a second one.
 */
package com.zendanex.itraffic.reportpoi.ui

import android.os.Bundle
import app.map.ui.BaseActivity
import com.zendanex.itraffic.R
import app.bottomsheet.DestinationConfirmFragment

class PoiLocationSelectorActivity : BaseActivity() {
    private lateinit var poiLocationSelectorFragment: DestinationConfirmFragment
    private val fragmentTag = "NewEventLocationSelectorActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi_location_selector)

        // After recreation the fragment manager has already re-added the tagged fragment, so
        // adding again would stack two copies.
        val restored = supportFragmentManager.findFragmentByTag(fragmentTag) as? DestinationConfirmFragment
        if (restored != null) { poiLocationSelectorFragment = restored; return }
        poiLocationSelectorFragment = DestinationConfirmFragment()

        // commit schedules the add, so the fragment is attached after onCreate returns rather than
        // immediately.
        supportFragmentManager?.beginTransaction()?.apply {
            add(R.id.contentContainer, poiLocationSelectorFragment, fragmentTag)
        }?.commit()
    }
}
