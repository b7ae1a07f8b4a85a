/*
 * Builds and shows the save, delete and edit bookmark dialogs for one context. The dialog built
 * last is kept in the dialog field, so click listeners and dismissDialog() can reach its custom
 * view. Save checks the typed name inline and adds the bookmark through BookmarkMapper. Delete and
 * edit hand their button clicks to BookmarkDeleteClickListener and EditBookmarkClickListener,
 * which read this manager's dialog and context. Every dialog is built with autoDismiss(false), so
 * it stays open until code dismisses it, and a name error can be shown without closing it.
 */
package com.zendanex.itraffic.utils

import locate.RenvaTix
import app.analytics.AnalyticsTracker
import android.content.Context
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.util.AppUtils
import app.view.util.ViewUtils
import bookmark.ops.BookmarkWithOperation
import app.bookmark.BookmarkMapper
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import java.util.Collections
import app.dorverix.FirebaseSuccessListener
import app.dorverix.PanModeCallback
import app.share.ShareUrlHandler

class BookmarkDialogManager(var context: Context) {

    val helper: ShareUrlHandler = ShareUrlHandler(context)
    /**
     * Points at the dialog built last. dismissDialog() resets it to null, while listeners that
     * call dismiss() on it directly leave it set.
     */
    @JvmField
    var dialog: MaterialDialog? = null
    /** The activity the dialogs are shown for; the presenter's release() drops it. */
    @JvmField
    val host = Host(context as? android.app.Activity)
    /** The edit dialog's name-change callback; the presenter's release() drops it. */
    @JvmField
    var callback: PanModeCallback? = null

    class Host(@JvmField var activity: android.app.Activity?)

    /**
     * Shows a dialog that asks for a bookmark name and, on the positive button, stores the
     * destination as a new bookmark.
     */
    fun showSaveDialog(destination: Destination) {
        /**
         * Closes any dialog still showing before the field is replaced by the new one.
         */
        dismissDialog()
        val builder = MaterialDialog.Builder(context)
        builder.title(R.string.dialog_title_save_bookmark)
        builder.positiveText(R.string.dialog_save_bookmark)
        builder.negativeText(R.string.dialog_save)
        builder.customView(R.layout.layout_content_dialog, false)
        builder.canceledOnTouchOutside(false)
        builder.autoDismiss(false)
        /**
         * The negative button only closes the dialog passed in, without hiding the keyboard or
         * clearing the dialog field.
         */
        builder.onAny(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                if (action == DialogAction.POSITIVE) {
                    BreadcrumbTracker.logScreen(Breadcrumbs.BOOKMARK_SAVE)
                    // The name is read through the dialog field rather than the callback's dialog,
                    // so the save layout must contain editBookmarkName.
                    val nameEditText = this@BookmarkDialogManager.dialog!!.customView!!.findViewById<EditText>(R.id.editBookmarkName)!!
                    val name = nameEditText.text.toString()
                    var sourceName: String = destination.getLocalizedName()
                    val destinationType = destination.destinationType
                    // For QARS destinations whose original is a RenvaTix, the analytics source
                    // gets the address parts appended, e.g. "Home" becomes "Home(z:12 s:340 b:7
                    // u:2)".
                    if (destinationType == DestinationType.QARS) {
                        val original = destination.originalIdentifiable
                        if (original is RenvaTix) {
                            sourceName = "$sourceName(z:${original.zone} s:${original.street} b:${original.building} u:${original.unit})"
                        }
                    }
                    val analytics = AnalyticsTracker
                    val destLocation = destination.location
                    val locationLatLong =
                        "${destLocation.latitude},${destLocation.longitude}"
                    // The event is logged before the name is checked, so it fires for empty or
                    // duplicate names too.
                    analytics.logEvent("save_to_bookmarks", mapOf(
                        "location" to locationLatLong,
                        "name" to name,
                        "source" to sourceName,
                        "type" to destinationType.name
                    ), System.currentTimeMillis())

                    if (!AppUtils.isStringEmpty(name)) {
                        //Check if the bookmark already exists by this name
                        val bookmarks: Collection<Bookmark> = BookmarkMapper.instance.getAll()
                        // Names are compared exactly, so "Home" and "home" can both exist. A match
                        // shows an error on the field and keeps the dialog open.
                        for (b in bookmarks) {
                            if (b.name == name) {
                                nameEditText.error =
                                    context.getString(R.string.error_exist_in_bookmark)
                                return
                            }
                        }
                        val bookmark = Bookmark(
                            destinationType,
                            destination.destinationId,
                            destLocation,
                            name
                        )


                        val update = BookmarkWithOperation(DataChangeOperation.ADD, bookmark)
                        BookmarkMapper.instance.processLocal(Collections.singletonList(update))

                        Toast.makeText(
                            context,
                            context.getString(R.string.bookmark_saved),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismissDialog()
                    } else {
                        nameEditText.error = context.getString(R.string.error_name_empty)
                    }
                } else {
                    dialog.dismiss()
                }
            }
        })

        dialog = builder.build()
        /**
         * Asks for the keyboard to be visible when the dialog opens, so the name can be typed at
         * once.
         */
        with(dialog!!.window!!) { setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) }
        dialog!!.show()
    }

    /**
     * Shows a confirmation that names the destination in quotes after the delete message. The
     * delete click goes to BookmarkDeleteClickListener with the given listener.
     */
    fun showDeleteDialog(destination: Destination, listener: FirebaseSuccessListener?) {
        val name = context.getString(R.string.deleteDialogsMessage) + " \"" + destination.getLocalizedName() + "\""


        val builder = MaterialDialog.Builder(this@BookmarkDialogManager.context)
        builder.customView(R.layout.layout_delete_dialog,true)
        builder.canceledOnTouchOutside(false)
        builder.autoDismiss(false)
        // The dialog is stored before the views are looked up, because the lookups and listeners
        // go through the dialog field. Any earlier dialog is overwritten here without being
        // dismissed.
        dialog = builder.build()

        val deleteButton: LinearLayout = dialog!!.customView!!.findViewById<LinearLayout>(R.id.delete)!!
        deleteButton.setOnClickListener(BookmarkDeleteClickListener(this, destination, listener))

        val messageText: TextView = dialog!!.customView!!.findViewById<TextView>(R.id.messageBox)!!
        messageText.text = name

        val cancelButton: LinearLayout = dialog!!.customView!!.findViewById<LinearLayout>(R.id.cancel)!!
        cancelButton.setOnClickListener(DismissClickListener(this))

        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // A transparent window background leaves only the custom layout's own background visible.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.show()

    }

    /**
     * Shows a dialog prefilled with the destination's current name, fully selected so typing
     * replaces it. The update click goes to EditBookmarkClickListener, which must find
     * editBookmarkName in this dialog.
     */
    fun showEditDialog(destination: Destination, nameHasChangedCallback: PanModeCallback?)  {
        // The callback is kept in the callback field as well as passed to the listener.
        callback = nameHasChangedCallback
        val title = context.getString(R.string.editBookmarkMessage)
        val existingName = destination.getLocalizedName()

        val builder = MaterialDialog.Builder(context)
        builder.customView(R.layout.layout_edit_dialog,true)
        builder.canceledOnTouchOutside(false)
        builder.autoDismiss(false)
        dialog = builder.build()

        val nameEditText: EditText = dialog!!.customView!!.findViewById<EditText>(R.id.editBookmarkName)!!

        val editLayout : LinearLayout = dialog!!.customView!!.findViewById<LinearLayout>(R.id.editDialogLayout)!!
        editLayout.setOnClickListener(EditBookmarkClickListener(this, destination, nameHasChangedCallback))

        val cancelButton: LinearLayout = dialog!!.customView!!.findViewById<LinearLayout>(R.id.cancel)!!
        cancelButton.setOnClickListener(ConfirmClickListener(this))

        nameEditText.setText(destination.getLocalizedName())
        nameEditText.setSelection(0, nameEditText.text.length)

        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.show()
    }

    /**
     * Hides the keyboard, dismisses the showing dialog and resets the dialog reference
     */
    fun dismissDialog() {
        // Does nothing when no dialog is showing, so a repeated call has no effect. The showing
        // dialog's view must contain editBookmarkName, or the !! lookup throws.
        if (dialog != null && dialog!!.isShowing) {
            val dialogmodel = dialog
            val nameEditText = dialogmodel!!.customView!!.findViewById<EditText>(R.id.editBookmarkName)!!
            ViewUtils.hideKeyboardFromView(context, nameEditText)
            dialogmodel.dismiss()
            dialog = null
        }
    }

    /**
     * The listeners only null-check a value of these types and then cast it to a concrete
     * callback.
     */
    interface DeleteCallback

    interface EditCallback


}
