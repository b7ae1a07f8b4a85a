/*
 * Hosts the EventLocationFragment that picks a location for a new event, and after recreation it
 * reuses the restored instance instead of adding a second one.
 */
package com.zendanex.itraffic.ui.activities.events

import android.os.Bundle
import app.map.ui.BaseActivity
import com.zendanex.itraffic.R
import app.runnables.EventLocationFragment

class NewEventLocationSelectorActivity : BaseActivity() {
    internal lateinit var eventLocationSelectorFragment: EventLocationFragment
    val TAG = "NewEventLocationSelectorActivity"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_event_selector)
        // After a configuration change the fragment manager restores the fragment under TAG, so
        // adding another would stack two copies.
        val restored = supportFragmentManager.findFragmentByTag(TAG) as? EventLocationFragment
        if (restored != null) { eventLocationSelectorFragment = restored; return }
        eventLocationSelectorFragment = EventLocationFragment()

        // load the location selector fragment
        val fragmentManager = supportFragmentManager
        // The new fragment is added under TAG so that this lookup finds it on the next recreation.
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.add(
            R.id.fragment_container,
            eventLocationSelectorFragment,
            TAG
        )
        fragmentTransaction?.commit()
    }
}
