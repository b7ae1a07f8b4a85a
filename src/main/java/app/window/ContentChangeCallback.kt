package app.window

/** Told when a window's content view changes. */
interface ContentChangeCallback {
    fun onContentChanged()
}
