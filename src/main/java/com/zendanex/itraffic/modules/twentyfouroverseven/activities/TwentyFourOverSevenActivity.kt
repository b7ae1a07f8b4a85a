/*
 * Shows the activity_twenty_four_over_seven layout and returns false from hasNavigationBar,
 * BaseActivity's hook for whether a navigation bar is present.
 */
package com.zendanex.itraffic.modules.twentyfouroverseven.activities

import android.os.Bundle
import com.zendanex.itraffic.R
import app.map.ui.BaseActivity

class TwentyFourOverSevenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_twenty_four_over_seven)
    }

    override fun hasNavigationBar(): Boolean {
        return false
    }
}
