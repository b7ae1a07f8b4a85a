package connector

import android.os.Bundle

/** The app's side of the analytics connector: messages it forwards from the analytics SDK. */
object AnalyticsBridge {
    /** Receives one analytics message: its id and extras ("name", "params"). */
    fun interface MessageListener {
        fun onMessage(id: Int, extras: Bundle)
    }
}
