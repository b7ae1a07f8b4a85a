/*
 * Shows the new-event contribution layout inside the app's base activity, with no further setup.
 */
package com.zendanex.itraffic.modules.contribute.activities

import android.os.Bundle
import app.map.ui.BaseActivity
import com.zendanex.itrafficmon.R

class ContributeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_event)
    }
}
