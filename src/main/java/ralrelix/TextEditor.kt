package ralrelix

import android.widget.EditText
import android.widget.TextView
import app.map.ui.BaseActivity

/**
 * The road report dialog. For users without an admin key only edit_text (the speed limit) is
 * bound; with a key the detector fields are: keyEditText the speed limit, firstEditText the
 * English name, secondEditText the Arabic name and hintText the error line.
 */
class TextEditor(activity: BaseActivity) : BaseReportDialog(activity) {
    lateinit var edit_text: EditText
    lateinit var keyEditText: EditText
    lateinit var firstEditText: EditText
    lateinit var secondEditText: EditText
    lateinit var hintText: TextView
}
