package app.map.ui

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.ui.activities.SearchResultsActivity

/**
 * The empty search results dialog's button; target must be the search results screen.
 */
class DialogAndBridgeHandler(val target: Any) : MaterialDialog.SingleButtonCallback {

    /**
     * The dialog button always closes the search results screen.
     */
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        (target as SearchResultsActivity).finish()
    }
}
