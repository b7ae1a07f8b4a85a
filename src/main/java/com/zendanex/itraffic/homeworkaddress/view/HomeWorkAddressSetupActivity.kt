/*
 * Opens the destination search screen to set up a home or work address. A caller builds the launch
 * intent through IntentFactory with a home/work flag. When the screen creates its search fragment,
 * it reads that flag back and passes it on as a fragment argument.
 */
package com.zendanex.itraffic.homeworkaddress.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.search3.DestinationSearchActivity

import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import com.zendanex.itraffic.search.SearchAddressFragment

class HomeWorkAddressSetupActivity : DestinationSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records the screen in the crash breadcrumb trail each time the activity is created,
        // including on recreation.
        BreadcrumbTracker.logScreen(Breadcrumbs.HOME_WORK_ADDRESS_SETUP)
    }

    override fun createSearchFragment(): AbstractDestinationSearchFragment {
        // A missing extra defaults to true, so an intent built without IntentFactory opens in home
        // mode.
        val isHomeMode = intent.getBooleanExtra(
            IntentFactory.EXTRA_IS_HOME_MODE,
            true
        )

        return SearchAddressFragment().apply {
            arguments = Bundle().apply {
                putBoolean("arg_is_home_mode", isHomeMode)
            }
        }
    }
    /**
     * Use this to launch the screen so that the extra key matches the one createSearchFragment
     * reads.
     */
    object IntentFactory {

        const val EXTRA_IS_HOME_MODE = "extra_is_home_mode"

        @JvmStatic
        fun createIntent(
            context: Context,
            isHomeMode: Boolean
        ): Intent {
            return Intent(context, HomeWorkAddressSetupActivity::class.java).apply {
                putExtra(EXTRA_IS_HOME_MODE, isHomeMode)
            }
        }
    }
}
