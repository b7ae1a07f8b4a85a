/*
 * Bundles small callbacks. As a Guava Function it wraps each SourceRecord in a RecordWrapper, and
 * as a dialog button callback it dismisses the dialog. The static helpers read a checked string
 * resource and join five strings.
 */
package app.dorverix

import app.telemetry.RecordWrapper
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.common.base.Function
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Intrinsics
import records.SourceRecord

class DialogHelper : Function<Any?, Any?>, MaterialDialog.SingleButtonCallback {

    override fun apply(input: Any?): Any? {
        // Any input that is not a SourceRecord, including null, throws on the cast.
        return RecordWrapper(input as SourceRecord)
    }

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun getResourceString(resId: Int, activity: FragmentActivity, expression: String): String {
            val string = activity.resources.getString(resId)
            // If getString returned null, this throws a NullPointerException whose message names
            // expression.
            Intrinsics.checkNotNullExpressionValue(string, expression)
            return string
        }

        @JvmStatic
        fun concat(s: String?, s1: String?, s2: String?, s3: String?, s4: String?): StringBuilder {
            return StringBuilder(s).append(s1).append(s2).append(s3).append(s4)
        }
    }
}
