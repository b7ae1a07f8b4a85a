/*
 * Handles the update click of the bookmark edit dialog. It checks the typed name, renames the
 * destination's bookmark and refreshes the name in the current bottom menu. It then closes the
 * dialog and saves the change through BookmarkMapper.
 */
package com.zendanex.itraffic.utils

import app.analytics.AnalyticsTracker
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.util.AppUtils
import bookmark.ops.BookmarkWithOperation
import app.bookmark.BookmarkMapper
import com.zendanex.itraffic.R
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import app.dorverix.BottomMenuPresenter
import app.dorverix.PanModeCallback
import java.util.Collections

    /**
     * Listener for the CLICK on UPDATE button inside bookmark-edit-dialog
     */
class EditBookmarkClickListener(
    val dialogs: BookmarkDialogManager,
    val destination: Destination,
    val listener: BookmarkDialogManager.EditCallback?
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val analytics = AnalyticsTracker
        analytics.logEvent("edit_bookmark", mapOf(), System.currentTimeMillis())

        // The dialog field must still hold the edit dialog, so this runs before dismissDialog()
        // clears it.
        val nameEditText = dialogs.dialog!!.customView!!.findViewById<EditText>(R.id.editBookmarkName)!!
        val name = nameEditText.text.toString()

        if (!AppUtils.isStringEmpty(name)) {
            //Check if the bookmark already exists by this name
            val bookmarks: Collection<Bookmark> = BookmarkMapper.instance.getAll()
            for (existing in bookmarks) {
                // A name clashes only with a different bookmark. Keeping the bookmark's own name
                // passes, because its id equals the destination id.
                if (existing.name == name && existing.id != destination.destinationId) {
                    nameEditText.error = dialogs.context.getString(R.string.error_exist_in_bookmark)
                    return
                }
            }
            val bookmark = destination.originalIdentifiable as Bookmark

            // The Bookmark object is changed in place before the UPDATE is processed.
            bookmark.name = name

            Toast.makeText(dialogs.context, dialogs.context.getString(R.string.editBookmarkSuccessMessage), Toast.LENGTH_SHORT).show()

            if (listener != null) {
                // A non-null listener must be a PanModeCallback whose screen is a
                // BottomMenuPresenter. If any menu part along the chain is missing, the name
                // refresh is skipped.
                val menuPresenter = (listener as PanModeCallback).screen as BottomMenuPresenter
                menuPresenter.menuHolder.currentMenu
                    ?.bottomMenuViewImpl
                    ?.contentSection
                    ?.swipeableContainer
                    ?.updateName(name)
            }

            // The dialog is dismissed before the update is sent, so the mapper call runs with the
            // dialog field already null.
            dialogs.dismissDialog()

            val update = BookmarkWithOperation(DataChangeOperation.UPDATE, bookmark)
            BookmarkMapper.instance.processLocal(Collections.singletonList(update))

        } else {
            nameEditText.error = dialogs.context.getString(R.string.error_name_empty)
        }
    }
}
