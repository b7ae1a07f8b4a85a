/*
 * Manages the admin settings dialogs for an activity held through a weak reference, so each action
 * returns quietly once the activity is gone. showAdminCodeDialog builds the code-entry dialog and
 * sends its buttons to AdminModeConfirmListener, which reads the entered text back through
 * findInputView. disableLogging clears the forced-logging preferences and refreshes
 * EventSubscriptionCache. tapCount is a shared counter that TapCounterResetRunnable sets back to
 * 0.
 */
package app.dialog

import android.content.Context
import android.os.Handler
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import app.logging.EventSubscriptionCache
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.app.ConsumerItrafficApp
import androidx.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

class AdminModeDialogController(val activityRef: WeakReference<FragmentActivity>) {

    var handler: Handler? = null
    private var dialog: MaterialDialog? = null

    var tapCount = 0
    var toast: Toast? = null

    fun disableLogging(showToast: Boolean) {
        // Returns before touching any preference when the activity has been collected, so nothing
        // changes in that case.
        val activity = activityRef.get() ?: return

        val prefernces = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
        prefernces.putBoolean("FORCED_LOGGING", false)
        prefernces.apply()

        // Forced logging is switched off and its module set emptied before the cache refresh, so
        // the refresh sees both cleared values.
        val emptyModules = emptySet<String>()
        val modulesEditor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
        modulesEditor.putStringSet("FORCED_LOGGING_MODULES", emptyModules)
        modulesEditor.apply()

        EventSubscriptionCache.refresh()

        if (showToast) {
            Toast.makeText(activity, "Logging is disabled", Toast.LENGTH_SHORT).show()
        }
    }

    fun findInputView(): TextView? {
        // Returns null until showAdminCodeDialog has built the dialog.
        return dialog?.customView?.findViewById(2131362277)
    }

    fun showAdminCodeDialog() {
        val activity = activityRef.get() ?: return
        // autoDismiss(false) keeps the dialog open after a button press, so
        // AdminModeConfirmListener must dismiss it. onAny sends both the positive and the negative
        // press there.
        val builder = MaterialDialog.Builder(activity)
                .positiveText(2131952532)
                .negativeText(2131951825)
                .customView(2131558569, false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .onAny(AdminModeConfirmListener(activity, this))
        dialog = builder.build()
        // The input view is looked up only after build() has assigned dialog, because
        // findInputView reads it.
        val editText = findInputView()
        editText?.requestFocus()
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, 1)
        inputMethodManager.toggleSoftInput(2, 0)
        editText?.setHint("")
        dialog?.show()
    }
}
