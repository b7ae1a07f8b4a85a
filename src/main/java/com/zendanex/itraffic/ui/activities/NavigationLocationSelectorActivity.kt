/*
 * Gives the shared destination search activity a SearchScreen fragment and changes nothing else.
 */
package com.zendanex.itraffic.ui.activities

import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import app.search3.DestinationSearchActivity
import app.search3.SearchScreen

class NavigationLocationSelectorActivity : DestinationSearchActivity() {
    override fun createSearchFragment(): AbstractDestinationSearchFragment {
        return SearchScreen()
    }
}
