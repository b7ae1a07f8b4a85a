/*
 * Callback for a search screen: one method fires when a past search entry is picked, the other
 * when a result destination is picked.
 */
package app.search3;

import com.zendanex.itraffic.entity.HistoricalSearchEntry;
import com.zendanex.msgcommons.entity.Destination;

public interface SearchListener {
    void onHistoryEntrySelected(HistoricalSearchEntry historicalSearchEntry);

    void onResultSelected(Destination destination);
}
