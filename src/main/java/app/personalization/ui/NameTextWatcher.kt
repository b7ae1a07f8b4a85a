package app.personalization.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the wizard's name in step with what the user types.
 */
class NameTextWatcher(private val fragment: NameEntryFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.name = s?.toString()
    }
}
