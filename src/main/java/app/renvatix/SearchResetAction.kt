package app.renvatix

import app.address.util.SavedRenvaTixDataSource
import com.zendanex.itraffic.renvatix.view.activities.RenvaTixSearchActivity

/**
 * Kind 0 answers "discard the current address?" with yes: the stored national address is removed
 * and the search screen given as target stops showing it.
 */
class SearchResetAction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as RenvaTixSearchActivity
                activity.dialog?.dismiss()
                SavedRenvaTixDataSource.instance.save(null)
                activity.viewModel.savedAddress.value = null
            }
        }
    }
}
