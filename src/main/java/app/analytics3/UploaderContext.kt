/*
 * Holds the application context, an IO-dispatcher coroutine scope and a Mutex for addEntry. The
 * fields are typed Any, and addEntry casts mutex to Mutex and appContext to Context.
 */
package app.analytics3

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

class UploaderContext {
    val appContext: Any
    val scope: Any
    val mutex: Any

    constructor(text: String, otherText: String, bytes: ByteArray) {
        appContext = bytes
        scope = text
        mutex = otherText
    }

    constructor(appContext: Context) {
        this.appContext = appContext
        scope = CoroutineScope(Dispatchers.IO)
        mutex = Mutex()
    }
}
