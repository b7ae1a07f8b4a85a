package app.search3

import com.zendanex.itraffic.R
import android.view.View
import android.widget.LinearLayout
import com.zendanex.itraffic.entity.HistoricalSearchEntry
import com.zendanex.msgcommons.entity.Destination

class SearchScreen: SearchFragment() {
    /**
     * Submitting text does nothing on this screen; results arrive only through the panel's
     * selections.
     */
    override fun onSearchSubmitted(searchText: String) {

    }

    /**
     * Builds a SearchTabsPanel in the history holder and forwards its result and history
     * selections to this fragment's own handlers; the !! throws if the layout lacks historyHolder.
     */
    override fun setupHistory(view: View) {
        val historyContainer = view.findViewById<LinearLayout>(R.id.historyHolder)!!
        SearchTabsPanel(this, historyContainer, object: SearchListener {
            override fun onResultSelected(destination: Destination) {
                this@SearchScreen.onEntitySelected(destination)
            }

            override fun onHistoryEntrySelected(historicalSearchEntry: HistoricalSearchEntry) {
                this@SearchScreen.onHistoryEntrySelected(historicalSearchEntry)
            }
        }).loadData()
    }
}
