package app.window2

import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners told of each root view that is added (true) or removed (false) while the window
 * manager's view list is spied on.
 */
class SpyState {
    val listeners = CopyOnWriteArrayList<(View, Boolean) -> Unit>()
}
