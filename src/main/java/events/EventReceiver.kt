package events

import android.os.Bundle

/** Receives one analytics event: its parameters and its name. */
fun interface EventReceiver {
    fun onEvent(params: Bundle, name: String)
}
