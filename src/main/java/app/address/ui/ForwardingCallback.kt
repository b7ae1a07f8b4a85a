package app.address.ui

import android.view.View
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment

/**
 * A priority of 0 forwards obj as a String. Any other value treats owner as the fragment. A
 * mismatched type throws ClassCastException.
 */
internal class ForwardingCallback(private val priority: Int,
    private val owner: Any) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        when (priority) {
            // Passes the text on to the wrapped callback.
            0 -> (owner as (String) -> Unit).invoke(obj as String)
            // Hides the fragment's view once the flag arrives.
            else -> (owner as PersonalizationMainFragment).binding.overlayLayout.visibility = View.GONE
        }
    }
}
