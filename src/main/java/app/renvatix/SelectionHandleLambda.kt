package app.renvatix

import app.renvatix.viewmodel.RenvaTixViewModel

/**
 * Form callback: kind 0 stores the typed building number in the national-address view model given
 * as target.
 */
class SelectionHandleLambda(private val kind: Int, private val target: Any) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> (target as RenvaTixViewModel).houseNumber.value = value
        }
    }
}
