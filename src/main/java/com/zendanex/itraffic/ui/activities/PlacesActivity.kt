/*
 * Hosts one fragment in the places layout, hides the navigation bar, uses dark status bar icons,
 * and lets that fragment step up its own levels before a back press closes the activity.
 */
package com.zendanex.itraffic.ui.activities

import android.os.Bundle
import app.map.ui.BaseActivity
import app.navigation2.SearchResultsFactory
import app.poi.ui2.PoiTypeFragment
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.StatusBarIconMode

class PlacesActivity : BaseActivity() {
    override fun hasNavigationBar(): Boolean {
        return false
    }

    override val statusBarIconMode: StatusBarIconMode
        get() = StatusBarIconMode.DARK

    override fun onBackPressed() {
        // The tag must match the one used in onCreate; the !! throws if no fragment is attached
        // under it.
        val poiTypeFragment = supportFragmentManager.findFragmentByTag("TAG_POI_TYPE_FRAGMENT") as PoiTypeFragment?
        if (poiTypeFragment!!.canNavigateUp()) {
            poiTypeFragment.navigateUp()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_places)
        val searchResultsFactory = SearchResultsFactory()
        // On recreation the fragment manager restores the tagged fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragmentContainer, searchResultsFactory, "TAG_POI_TYPE_FRAGMENT").commit()
        }
    }
}
