/*
 * Observer that logs a recent-history tap, then passes the tapped entry of the panel's history
 * list to the panel's callback.
 */
package app.search3

import androidx.lifecycle.Observer
import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.entity.HistoricalSearchEntry

class RecentHistoryClickObserver(val historyView : SearchHistoryPanel) : Observer<Any?>  {
    override fun onChanged(value: Any?) {
        // The emitted value must be a non-null Int used as a list index; any other value makes the
        // cast throw.
        val evt = value as Int
        val currentTimeMillis = System.currentTimeMillis()
        AnalyticsTracker
            .logEvent("tap_on_recent_history", emptyMap(), currentTimeMillis)
        // An index outside historicalSearchEntries throws here, after the analytics event has
        // already been logged.
        val historicalSearchEntry: HistoricalSearchEntry = historyView.historicalSearchEntries[evt]
        historyView.callback.onHistoryEntrySelected(historicalSearchEntry)
    }
}
