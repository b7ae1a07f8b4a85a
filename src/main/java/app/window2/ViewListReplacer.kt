package app.window2

import android.view.View
import java.util.ArrayList

/**
 * Makes the list that takes the place of the window manager's root view list: it holds the same
 * views and tells the state's listeners of every view added or removed afterwards.
 */
class ViewListReplacer(private val kind: Int, private val state: SpyState) : (ArrayList<View>) -> ArrayList<View> {

    override fun invoke(views: ArrayList<View>): ArrayList<View> = SpyingViewList(views, state)

    private class SpyingViewList(views: ArrayList<View>, private val state: SpyState) : ArrayList<View>(views) {

        override fun add(element: View): Boolean {
            state.listeners.forEach { it(element, true) }
            return super.add(element)
        }

        override fun removeAt(index: Int): View {
            val removed = super.removeAt(index)
            state.listeners.forEach { it(removed, false) }
            return removed
        }
    }
}
