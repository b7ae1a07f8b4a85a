/*
 * Passes each string unchanged to the wrapped callback.
 */
package app.stadium.menu

class StringCallbackForwarder(
    private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(value)
    }
}
