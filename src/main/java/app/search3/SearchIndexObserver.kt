/*
 * Observer that passes an emitted Int index to the history panel's onFavouriteSelected.
 */
package app.search3

import androidx.lifecycle.Observer

class SearchIndexObserver(val historyView : SearchHistoryPanel) : Observer<Any?> {
    override fun onChanged(value : Any?) {
        historyView.onFavouriteSelected(value as Int)
    }
}
