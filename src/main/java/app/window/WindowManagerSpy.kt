/*
 * Lazily swaps a reflected view list inside a reflected window-manager root for the list that
 * ViewListReplacer builds around it, and both share the SpyState that is returned. Installation
 * runs once, on the first read of installerLazy, and any failure is logged while the same state is
 * still returned.
 */
package app.window

import android.util.Log
import android.view.View
import app.window2.SpyReflection
import app.window2.SpyState
import app.window2.ViewListReplacer
import java.util.ArrayList

object WindowManagerSpy {

    val installerLazy = lazy(LazyThreadSafetyMode.NONE, Installer)

    private object Installer : Function0<SpyState> {
        override fun invoke(): SpyState {
            val state = SpyState()
            val viewListReplacer = ViewListReplacer(0, state)
            return try {
                val wm = SpyReflection.rootValueLazy.value
                // If either reflected value is null, nothing is replaced but the state is still
                // returned.
                if (wm != null) {
                    val field = SpyReflection.fieldLazy.value
                    if (field != null) {
                        val value = field.get(wm) as ArrayList<View>
                        val wrapped = viewListReplacer(value)
                        field.set(wm, wrapped)
                    }
                }
                state
            } catch (error: Throwable) {
                Log.w("WindowManagerSpy", error)
                state
            }
        }
    }
}
