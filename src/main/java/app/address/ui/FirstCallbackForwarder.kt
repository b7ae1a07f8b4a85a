/*
 * Forwards each plain no-argument call to a SearchSheetShowAction.
 */
package app.address.ui

import app.renvatix.SearchSheetShowAction

class FirstCallbackForwarder(private val action: SearchSheetShowAction) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
