/*
 * Forwards each plain no-argument call to a SearchSheetHideAction.
 */
package app.address.ui

import app.renvatix.SearchSheetHideAction

class SecondCallbackForwarder(private val action: SearchSheetHideAction) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
