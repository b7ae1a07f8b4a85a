/*
 * Forwards each String it receives unchanged to the wrapped callback.
 */
package app.address.ui

internal class StringCallbackAdapter(private val callback: (String) -> Unit): Function1<String, Unit> {
    override fun invoke(text: String) {
        callback(text)
    }
}
