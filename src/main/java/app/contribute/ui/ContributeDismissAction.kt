/*
 * Closes the contribute screen: type 0 finishes the fragment's activity, and any other type
 * navigates back through a BackNavigator.
 */
package app.contribute.ui

import com.zendanex.itraffic.modules.contribute.fragments.ContributeFragment
import navigation.BackNavigator

class ContributeDismissAction(private val type:Int, private val target:Any):Function0<Unit> {
    override fun invoke() {
        // The cast follows the type, so a target that doesn't match its type throws
        // ClassCastException.
        if (type != 0) ((target as BackNavigator)).navigateBack() else (target as ContributeFragment).requireActivity().finish()
    }
}
