/*
 * Activity that sets its layout and then finishes at once in onCreate, so it never stays open.
 */
package com.zendanex.msgnavigationservices.ui

import android.os.Bundle
import app.map.ui.BaseActivity
import com.zendanex.msgnavigationservices.R

class ReboundActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rebound)
        finish()
    }
}
