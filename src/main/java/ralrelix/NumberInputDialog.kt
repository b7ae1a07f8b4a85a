/*
 * A report dialog whose number-only input view is inflated lazily on first access; seldaBex is
 * another name for listener, reading and writing the same field.
 */
package ralrelix

import com.zendanex.itraffic.R
import android.text.InputType
import android.view.View
import android.widget.EditText
import app.camera.timesignature.SeldaBex
import app.map.ui.BaseActivity

class NumberInputDialog(activity: BaseActivity) : BaseReportDialog(activity) {

    /**
     * Inflated once, on first read, with a null parent.
     */
    val view by lazy {
        val view: View = activity.layoutInflater.inflate(R.layout.simple_number_input_dialog, null)
        val number = view.findViewById<EditText>(R.id.number_input)!!
        number.inputType = InputType.TYPE_CLASS_NUMBER
        return@lazy view
    }

    var listener: SeldaBex? = null

    /** The speed camera being edited; the camera options sheet sets it under this name. */
    var seldaBex: SeldaBex?
        get() = listener
        set(value) {
            listener = value
        }
}
