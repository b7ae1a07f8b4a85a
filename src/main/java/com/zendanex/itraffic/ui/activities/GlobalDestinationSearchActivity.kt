/*
 * A destination search screen that logs a search breadcrumb and passes the intent's "SEARCH_TERM"
 * on to its SearchFragment as a fragment argument.
 */
package com.zendanex.itraffic.ui.activities

import android.os.Bundle
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import app.search3.DestinationSearchActivity
import app.search3.SearchFragment

class GlobalDestinationSearchActivity : DestinationSearchActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        BreadcrumbTracker.logScreen(Breadcrumbs.SEARCH_SCREEN)
    }

    override fun createSearchFragment(): AbstractDestinationSearchFragment {
        // Null when the extra is absent, and in that case null is stored in the arguments.
        val question = intent.getStringExtra("SEARCH_TERM")
        var fragment = SearchFragment()
        val args = Bundle()
        args.putString("SEARCH_TERM", question)
        fragment.arguments = args
        return fragment
    }
}
