/*
 * One-shot listener that, on the first content change, unregisters itself from the host and hands
 * the window's decor view to the callback.
 */
package app.window

import android.view.View
import android.view.Window
import windowcallback.WindowHost

class ContentChangeListener(
    private val host: WindowHost,
    private val window: Window,
    private val callback: (View) -> Unit,
) : ContentChangeCallback {

    override fun onContentChanged() {
        // Removing itself before the callback keeps later content changes from invoking it again.
        host.listeners.remove(this)
        val decor: View = window.peekDecorView()
        callback(decor)
    }
}
