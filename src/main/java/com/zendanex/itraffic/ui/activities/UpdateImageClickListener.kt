/*
 * Opens a full-screen image screen when an update item is clicked, starting it from the given
 * update details activity; updates without an image URL are ignored.
 */
package com.zendanex.itraffic.ui.activities

import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.entity.Update
import updates.UpdateItemDelegate

/**
 * Handle image click by opening new activity.
 */
class UpdateImageClickListener(private val activity: UpdateDetailsActivity) : UpdateItemDelegate.OnUpdateClickListener {

    override fun onUpdateClick(item: Update) {
        val imageUrl = item.imageUrl
        if (imageUrl != null) {
            val intent = FullScreenImageActivity.IntentFactory.create(ConsumerItrafficApp.getContext(), imageUrl)
            activity.startActivity(intent, null)
        }
    }
}
