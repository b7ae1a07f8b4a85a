/*
 * Closes the destination search: type 0 finishes the fragment's activity, and any other type
 * navigates back through a BackNavigator.
 */
package app.contribute.ui

import navigation.BackNavigator

class DestinationSearchDismissAction(
    private val type: Int,
    private val target: Any,
) : Function0<Unit> {
    override fun invoke() {
        if (type != 0) {
            (target as BackNavigator).navigateBack()
        } else {
            (target as DestinationSearchFragment).requireActivity().finish()
        }
    }
}
