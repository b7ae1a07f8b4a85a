package app.dialogs

import android.app.Dialog
import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

/** Shows [message] in a dialog the user can't dismiss; the caller closes the returned dialog. */
fun Context.showMessageDialog(message: String): Dialog? {
    val dialog = MaterialDialog.Builder(this)
        .content(message)
        .cancelable(false)
        .canceledOnTouchOutside(false)
        .build()
    dialog.show()
    return dialog
}
