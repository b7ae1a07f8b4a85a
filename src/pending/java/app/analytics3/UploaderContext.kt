package app.analytics3

import Xg.B_2
import Xg.O_2
import android.content.Context
import gh.f_2

internal class UploaderContext {
    val appContext: Any
    val scope: Any
    val mutex: Any

    constructor(text: String, otherText: String, bytes: ByteArray) {
        appContext = bytes
        scope = text
        mutex = otherText
    }

    /**
     * addEntry casts appContext to Context, which this constructor supplies.
     */
    constructor(appContext: Context) {
        this.appContext = appContext
        scope = B_2.a(O_2.b)
        mutex = f_2.a()
    }
}
