/*
 * Search fragment whose search manager is a new ResultsProvider.
 */
package app.search3

import app.search4.ItemDecoration

class SimpleSearchFragment : BaseSearchFragment() {
    public override fun getSearchManager(): ItemDecoration {
        return ResultsProvider()
    }
}
