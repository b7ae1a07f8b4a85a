/*
 * Runnable that builds a dialog with the given title, message and an OK button, stores it in
 * helper.dialog and shows it; post it to the UI thread.
 */
package language

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R

class ShowDialogTask(private val helper: LanguageHelper, private val activity: Activity, private val header: String, private val message: String): Runnable {
    override fun run() {
        val builder = MaterialDialog.Builder(activity)
        builder.title(header)
        builder.content(message)
        builder.positiveText(R.string.common_ok)
        helper.dialog = builder.build()
        helper.dialog.show()
    }
}
