/*
 * Shows a LocationInfoFragment, optionally seeded with a start location that callers pass through
 * IntentFactory. onCreate reads that location from the intent and passes it to a new fragment as
 * an argument. On recreation it reuses the restored tagged fragment instead.
 */
package com.zendanex.itraffic.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.map.ui.BaseActivity
import com.zendanex.itraffic.R
import com.zendanex.msgcommons.entity.LatLng
import app.search3.LocationInfoFragment

class SearchLocationSelectorActivity: BaseActivity() {
    /**
     * Builds the launch intent; a null location is still put under "location" and reads back as
     * null.
     */
    object IntentFactory {
        fun createIntent(context: Context, location: LatLng?): Intent {
            val intent = Intent(context, SearchLocationSelectorActivity::class.java)
            // This is read back with getSerializableExtra, so LatLng must travel as a
            // Serializable.
            intent.putExtra("location", location)
            return intent
        }
    }

    private lateinit var locationSelectorFragment: LocationInfoFragment
    private val fragmentTag = "SearchLocationSelectorActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_location_selector_activity)

        // A restored fragment already kept its arguments, so the intent is not read again.
        val restored = supportFragmentManager.findFragmentByTag(fragmentTag) as? LocationInfoFragment
        if (restored != null) {
            locationSelectorFragment = restored
            return
        }

        locationSelectorFragment = LocationInfoFragment()

        // The safe cast turns a missing or wrongly typed extra into null, leaving the fragment
        // with no arguments.
        val location = intent.getSerializableExtra("location") as? LatLng
        location?.let { locationSelectorFragment.arguments = Bundle().apply {
            putSerializable("location", location)
        } }

        // The fragment is added under fragmentTag so the lookup above finds it after recreation.
        supportFragmentManager.beginTransaction()
            .apply { add(R.id.contentContainer, locationSelectorFragment, fragmentTag) }
            .commit()
    }
}
