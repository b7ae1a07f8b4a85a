/*
 * Holds a main-looper Handler, created without locking on first access.
 */
package ui.painter

import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode

internal object Handlers {
  val mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
}
