package windowcallback

import android.view.Window
import app.window.ContentChangeCallback
import app.window2.ForwardingWindowCallback

/**
 * Window callback that forwards to the window's own callback and also tells its listeners when
 * the content changes. A listener may remove itself while being told.
 */
class WindowHost(delegate: Window.Callback) : ForwardingWindowCallback(delegate) {

    val listeners = mutableListOf<ContentChangeCallback>()

    override fun onContentChanged() {
        listeners.toList().forEach { it.onContentChanged() }
        super.onContentChanged()
    }
}
