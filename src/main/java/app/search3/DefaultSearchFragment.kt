/*
 * Search fragment whose search manager is a MetroStationProvider with its cached items set to an
 * empty list.
 */
package app.search3

import app.search4.ItemDecoration

class DefaultSearchFragment : BaseSearchFragment() {
    public override fun getSearchManager(): ItemDecoration {
        val metroStationProvider = MetroStationProvider()

        metroStationProvider.cachedItems = emptyList()

        return metroStationProvider
    }
}
