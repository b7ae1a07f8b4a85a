/*
 * Handles a tap on an update list item by logging an analytics event with the item's id and the
 * tap time, then opening the details screen with the update passed as an extra.
 */
package app.notifications

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.entity.Update
import com.zendanex.itraffic.modules.notifications.fragments.NotificationsFragment
import com.zendanex.itraffic.ui.activities.UpdateDetailsActivity
import updates.UpdateItemDelegate

class UpdateItemClickListener(
    private val recyclerView: RecyclerView,
    private val notificationsFragment: NotificationsFragment
) : UpdateItemDelegate.OnUpdateClickListener {

    override fun onUpdateClick(item: Update) {
        // Track taps on update items
        AnalyticsTracker.instance.logEvent("tap_on_updates_item", mapOf("id" to item.id), System.currentTimeMillis())

        // The intent is built from the list's context but started through the fragment.
        val intent = Intent(recyclerView.context, UpdateDetailsActivity::class.java)
        intent.putExtra("update_details", item)
        notificationsFragment.startActivity(intent)
    }
}
