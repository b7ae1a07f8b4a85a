/*
 * Search fragment whose search manager is the shared CyclingSearchDataSource object, not a new
 * instance.
 */
package app.search3

import app.search4.ItemDecoration

class CyclingSearchFactory: BaseSearchFragment() {
    override fun getSearchManager(): ItemDecoration {
        return CyclingSearchDataSource
    }
}
