package com.zendanex.itraffic.ui.activities

import com.zendanex.itraffic.msgplaces.search.ui.DestinationSearchFragment6
import app.search3.DestinationSearchActivity
import app.search3.SearchScreen

class NavigationLocationSelectorActivity : DestinationSearchActivity() {
    /**
     * Uses SearchScreen with no arguments.
     */
    override fun createSearchFragment(): DestinationSearchFragment6 {
        return SearchScreen()
    }
}
