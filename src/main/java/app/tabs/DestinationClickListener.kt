/*
 * Passes the captured destination to the adapter's onDestinationSelected callback whenever the
 * bound view is clicked.
 */
package app.tabs

import android.view.View
import com.zendanex.msgcommons.entity.Destination

class DestinationClickListener(val adapter: DestinationAdapter, val destination: Destination) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onDestinationSelected(destination)
    }
}
