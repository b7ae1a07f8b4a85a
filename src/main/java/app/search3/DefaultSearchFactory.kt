/*
 * Search fragment that supplies a new EvStationProvider as its search manager on each call.
 */
package app.search3

import app.search4.ItemDecoration

class DefaultSearchFactory: BaseSearchFragment() {
    override fun getSearchManager(): ItemDecoration {
        return EvStationProvider()
    }
}
