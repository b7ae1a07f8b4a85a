/*
 * Handles a click on the delete button of the bookmark delete dialog. It logs the deletion,
 * removes the destination's bookmark through BookmarkMapper, closes the hosting screen when a
 * listener is given, and then dismisses the manager's current dialog.
 */
package com.zendanex.itraffic.utils

import app.analytics.AnalyticsTracker
import android.view.View
import bookmark.ops.BookmarkWithOperation
import app.bookmark.BookmarkMapper
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import app.dorverix.BottomMenuPresenter
import app.dorverix.FirebaseSuccessListener
import app.dorverix.CloseableScreen
import java.util.Collections

/**
 * Listener for the CLICK on DELETE button inside bookmark-delete-dialog
 */
class BookmarkDeleteClickListener(
    val dialogs:BookmarkDialogManager,
    val destination: Destination,
    val listener: BookmarkDialogManager.DeleteCallback?): View.OnClickListener {
    override fun onClick(v: View?) {
        BreadcrumbTracker.logScreen(Breadcrumbs.BOOKMARK_DELETE)
        val analytics = AnalyticsTracker

        val destinationName = destination.getLocalizedName()
        // Location is sent as "latitude,longitude", for example "25.28,51.53".
        val locationLatLong = "${destination.location.latitude},${destination.location.longitude}"
        analytics.logEvent("delete_bookmark", mapOf(
            "location" to locationLatLong,
            "name" to destinationName
        ), System.currentTimeMillis())

        // The destination must wrap a Bookmark; any other original makes this cast throw before
        // anything is deleted.
        val bookmark = destination.originalIdentifiable as Bookmark
        val update = BookmarkWithOperation(DataChangeOperation.DELETE, bookmark)
        BookmarkMapper.instance.processLocal(Collections.singletonList(update))

        if (listener != null){
            // A non-null listener must be a FirebaseSuccessListener whose target is a
            // BottomMenuPresenter. The screen is closed only if its activity reference still holds
            // a CloseableScreen, since a cleared reference fails the is check.
            val bottomMenuPresenter = (listener as FirebaseSuccessListener).target as BottomMenuPresenter
            if (bottomMenuPresenter.activityRef.get() is CloseableScreen)
                (bottomMenuPresenter.activityRef.get() as CloseableScreen).close()
        }
        // This dismisses through the dialog itself rather than dismissDialog(), so the manager's
        // dialog field is left set.
        dialogs.dialog!!.dismiss()
    }
}
